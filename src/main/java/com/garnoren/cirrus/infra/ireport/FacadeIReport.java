package com.garnoren.cirrus.infra.ireport;

import com.garnoren.cirrus.infra.exceptions.RelatorioException;

import com.garnoren.cirrus.util.facades.FacadeFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Façade de interface de geração de relatórios JasperReport.
 */
public final class FacadeIReport {
	
	/**
	 * Throwing here also blocks instantiation through reflection; the class offers only static
	 * methods.
	 */
	private FacadeIReport() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Realiza o fill do relatório com os parâmetros passados.
	 * @param lista Coleção de objetos de preenchimento do relatório.
	 * @param jasper Localização do arquivo .jasper compilado.
	 * @param mapa Mapa de chave e valor dos parâmetros do relatório.
	 * @return Arquivo PDF gerado.
	 * @throws RelatorioException Caso não consiga gerar o relatório.
	 */
	public static File gerarRelatorioPdf(List<?> lista, String jasper, Map<?,?> mapa) throws RelatorioException {

		try {
			File file = FacadeFile.criarArquivoTemp(".pdf");
			// The raw Map cast adapts the wildcard map to the parameter type fillReport expects.
			JasperPrint pdf = JasperFillManager.fillReport(jasper, (Map) mapa, new JRBeanCollectionDataSource(lista));
			// The stream is closed before the file is returned, so the PDF is complete on disk;
			// the caller owns the file and nothing here deletes it.
			try (FileOutputStream saida = new FileOutputStream(file)) {
				JasperExportManager.exportReportToPdfStream(pdf, saida);
			}
			return file;
		} catch (Exception e) {
			// Any failure, checked or unchecked, is wrapped in a RelatorioException.
			throw new RelatorioException(e);
		}
	}
}
