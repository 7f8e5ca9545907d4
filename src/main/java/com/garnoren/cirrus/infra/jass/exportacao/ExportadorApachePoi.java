/*
 * Writes a list of objects into one sheet of a new .xls workbook and returns it as a temporary
 * file. The class is validated first. Then comes an optional label row, then one row per object,
 * with each Celula field typed into its cell by Java type. Columns follow the order returned by
 * getDeclaredFields.
 */
package com.garnoren.cirrus.infra.jass.exportacao;

import com.garnoren.cirrus.infra.jass.anotacoes.Celula;
import com.garnoren.cirrus.infra.jass.anotacoes.Planilha;
import com.garnoren.cirrus.infra.jass.servico.ExportacaoException;
import com.garnoren.cirrus.infra.jass.servico.Exportador;
import com.garnoren.cirrus.infra.jass.util.ValidadorClasseJass;
import com.garnoren.cirrus.util.facades.FacadeFile;
import com.garnoren.cirrus.util.facades.FacadeReflection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Grava uma coleção de objetos em uma planilha excel (.xls), espelho do
 * {@link com.garnoren.cirrus.infra.jass.importacao.ImportadorApachePoi}: o k-ésimo campo
 * {@link Celula} vai para a coluna k, e a primeira linha traz os rótulos quando
 * {@link Planilha#temCabecalho()}.
 */
public class ExportadorApachePoi<T> implements Exportador<T> {

	@Override
	public File exportar(Class<T> classe, List<T> colecao) {

		// These checks run before the try block, so their exceptions reach the caller directly.
		if (classe == null) throw new ExportacaoException("Tipo da classe é obrigatório.");
		if (colecao == null) throw new ExportacaoException("Coleção é obrigatória.");

		try {

			// Validation runs before anything is built. Any failure reaches the caller as an
			// ExportacaoException with the validator's message.
			ValidadorClasseJass.validarClasse(classe);

			HSSFWorkbook wb = new HSSFWorkbook();
			HSSFSheet planilha = wb.createSheet();
			// One date style is created per workbook and shared by every date cell, instead of one
			// per cell.
			HSSFCellStyle estiloData = wb.createCellStyle();
			estiloData.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));
			Field[] campos = classe.getDeclaredFields();
			int linha = 0;

			// getAnnotation cannot return null here, because validarClasse has already required
			// Planilha.
			if (classe.getAnnotation(Planilha.class).temCabecalho()) {
				HSSFRow cabecalho = planilha.createRow(linha++);
				int cel = 0;
				for (Field campo : campos) {
					if (campo.isAnnotationPresent(Celula.class)) {
						cabecalho.createCell(cel++).setCellValue(campo.getAnnotation(Celula.class).rotulo());
					}
				}
			}

			for (T pojo : colecao) {
				HSSFRow row = planilha.createRow(linha++);
				// cel advances only on Celula fields, as in the label row, so labels and values
				// line up. With fields a(@Celula), b, c(@Celula), a goes to column 0 and c to
				// column 1.
				int cel = 0;
				for (Field campo : campos) {
					if (!campo.isAnnotationPresent(Celula.class)) continue;
					// The cell is created before the null check. A null value leaves that cell
					// empty and keeps later columns in place.
					HSSFCell celula = row.createCell(cel++);
					Object valor = FacadeReflection.getValor(campo, pojo);
					if (valor == null) continue;
					if (valor instanceof String) {
						celula.setCellValue((String) valor);
					} else if (valor instanceof Date) {
						celula.setCellValue((Date) valor);
						celula.setCellStyle(estiloData);
					} else if (valor instanceof BigDecimal) {
						BigDecimal numero = (BigDecimal) valor;
						if (campo.getAnnotation(Celula.class).porcentagem()) {
							// Turns 12.5 into 0.125, a fraction for a percent display. Dividing by
							// 100 always ends in a finite decimal, so divide without a rounding
							// mode does not throw.
							numero = numero.divide(new BigDecimal(100));
						}
						celula.setCellValue(numero.doubleValue());
					} else {
						// After validation the only remaining types are Integer and Long, both
						// Numbers.
						celula.setCellValue(((Number) valor).doubleValue());
					}
				}
			}

			File arquivo = FacadeFile.criarArquivoTemp(".xls");
			OutputStream saida = new FileOutputStream(arquivo);
			try {
				wb.write(saida);
			} finally {
				// Closing in finally releases the file handle even when write fails.
				saida.close();
			}
			return arquivo;

		} catch (ExportacaoException e) {
			// Passed on unchanged so it is not wrapped twice. Any other failure becomes an
			// ExportacaoException that keeps only its message.
			throw e;
		} catch (Exception e) {
			throw new ExportacaoException(e.getMessage());
		}
	}
}
