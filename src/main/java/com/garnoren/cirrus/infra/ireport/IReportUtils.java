package com.garnoren.cirrus.infra.ireport;

import com.garnoren.cirrus.infra.exceptions.RelatorioException;
import com.garnoren.cirrus.infra.tomcat.TomcatUtils;
import com.garnoren.cirrus.jsf.util.JSFUtils;
import com.garnoren.cirrus.util.WebUtils;
import com.garnoren.cirrus.util.facades.FacadeFile;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;
import javax.sql.rowset.CachedRowSet;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

/**
 * Classe que disponibiliza métodos para a geração de relatórios do ireport.
 * 
 */
public final class IReportUtils {

	/**
	 * Each content type pairs with the extension constant of the same format used in the filename.
	 */
	private static final String APP_EXCEL = "application/xls";

	private static final String APP_PDF = "application/pdf";

	private static final String APP_RTF = "application/rtf";

	private static final String APP_TXT = "text/plain";

	private static final String APP_HTML = "text/html";

	/**
	 * CONTENT and ATT together with an extension constant form the download header, for example
	 * Content-Disposition: attachment;filename=nome.xls.
	 */
	private static final String CONTENT = "Content-Disposition";

	private static final String ATT = "attachment;filename=";

	private static final String PDF = ".pdf";

	private static final String XLS = ".xls";

	private static final String RTF = ".rtf";

	private static final String TXT = ".txt";

	private static final String HTML = ".html";

	private IReportUtils() {
		// Throwing here also blocks instantiation through reflection, not only through the private
		// access modifier.
		throw new UnsupportedOperationException();
	}

	/**
	 * Callers of this method write the PDF body themselves, since only headers are prepared here.
	 */
	public static void gerarPdfHttpResponse(String nomePdf) {
		HttpServletResponse response = WebUtils.getResponse();
		response.setContentType(APP_PDF);
		// The name goes into the header as given. For example, nomePdf "vendas" gives
		// "attachment;filename=vendas.pdf". A null name makes String.concat throw
		// NullPointerException, which is not wrapped in this method.
		response.setHeader(CONTENT, ATT.concat(nomePdf).concat(PDF));
		// Only the PDF headers are set and the response is marked complete; no body is written
		// here. responseComplete makes JSF skip the render phase so it does not write its own page
		// into this response.
		JSFUtils.getFacesContext().responseComplete();
	}

	public static void gerarPdf(JasperPrint jasper, String nome) throws RelatorioException {
		try {
			HttpServletResponse response = WebUtils.getResponse();
			response.setContentType(APP_PDF);
			response.setHeader(CONTENT, ATT.concat(nome).concat(PDF));
			// Headers and content type are set before the output stream is first written, because
			// the container ignores header changes once the response is committed.
			JasperExportManager.exportReportToPdfStream(jasper, response.getOutputStream());
			// responseComplete comes after the export so JSF does not render a view over the
			// report bytes already written to the stream.
			JSFUtils.getFacesContext().responseComplete();
		} catch (Exception e) {
			// Any failure, including a null name or an export error, becomes RelatorioException.
			// Only the message is carried over; the original exception is not attached as a cause.
			throw new RelatorioException(e.getMessage());
		}
	}

	public static void gerarRtf(JasperPrint jasper, String nome) throws RelatorioException {
		try {
			HttpServletResponse response = WebUtils.getResponse();
			response.setContentType(APP_RTF);
			response.setHeader(CONTENT, ATT.concat(nome).concat(RTF));
			JRRtfExporter exporterRTF = new JRRtfExporter();
			exporterRTF.setParameter(JRExporterParameter.JASPER_PRINT, jasper);
			exporterRTF.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
			exporterRTF.exportReport();
			JSFUtils.getFacesContext().responseComplete();
		} catch (Exception e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	public static void gerarHtml(JasperPrint jasper, String nome) throws RelatorioException {
		try {
			HttpServletResponse response = WebUtils.getResponse();
			response.setContentType(APP_HTML);
			response.setHeader(CONTENT, ATT.concat(nome).concat(HTML));
			JRHtmlExporter exporter = new JRHtmlExporter();
			// Removing empty space between rows keeps the HTML from showing the blank vertical
			// gaps left by the report layout.
			exporter.setParameter(JRHtmlExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
			exporter.setParameter(JRHtmlExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.TRUE);
			// The exporter appends each image's name to this prefix. Image links in the HTML
			// therefore point to image.servlet with the name in the image query parameter.
			exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI, WebUtils.getRealPath() + "image.servlet?image=");
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasper);
			exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
			exporter.exportReport();
			JSFUtils.getFacesContext().responseComplete();
		} catch (Exception e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Realiza a geração do arquivo no formato txt a partir do jasper gerado
	 * utilizando o nome especificado
	 * 
	 * @param jasper
	 * @param nome
	 * @throws RelatorioException
	 */
	public static void gerarTxt(JasperPrint jasper, String nome) throws RelatorioException {
		// The TXT export sets an explicit page width and height and also passes the JasperPrint
		// again as a text exporter parameter before writing.
		try {
			HttpServletResponse response = WebUtils.getResponse();
			response.setContentType(APP_TXT);
			response.setHeader(CONTENT, ATT.concat(nome).concat(TXT));
			JRTextExporter exporterTxt = new JRTextExporter();
			exporterTxt.setParameter(JRExporterParameter.JASPER_PRINT, jasper);

			Integer pageHeight = new Integer(jasper.getPageHeight());
			Integer pageWidth = new Integer(jasper.getPageWidth());
			System.out.println(pageHeight);
			System.out.println(pageWidth);
			exporterTxt.setParameter(JRTextExporterParameter.PAGE_WIDTH, pageWidth);
			exporterTxt.setParameter(JRTextExporterParameter.PAGE_HEIGHT, 80);
			exporterTxt.setParameter(JRTextExporterParameter.JASPER_PRINT, jasper);
			exporterTxt.setParameter(JRExporterParameter.OUTPUT_STREAM, response.getOutputStream());
			exporterTxt.exportReport();
			JSFUtils.getFacesContext().responseComplete();
		} catch (Exception e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	public static void gerarExcel(JasperPrint jasper, String nome) throws RelatorioException {
		try {
			HttpServletResponse response = WebUtils.getResponse();
			response.setContentType(APP_EXCEL);
			response.setHeader(CONTENT, ATT.concat(nome).concat(XLS));
			JRXlsExporter exporterXLS = new JRXlsExporter();
			exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, jasper);
			exporterXLS.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, response.getOutputStream());
			// Each report page becomes its own sheet instead of all pages being stacked in one
			// sheet.
			exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
			// With cell type detection, numeric and date values are written as typed cells rather
			// than as text.
			exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
			// With no white page background, cells keep the sheet's default look instead of being
			// filled white.
			exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
			exporterXLS.exportReport();
			JSFUtils.getFacesContext().responseComplete();
		} catch (Exception e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que realiza a fabricação do objeto JasperPrint respectivo ao
	 * caminho do arquivo especificado e dos dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            a serem carregados no relatório
	 * @return {@link JasperPrint} objeto JasperPrint fabricado
	 * @throws JRException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	private static JasperPrint gerarJasper(String arquivo, Map<String, Object> map, CachedRowSet dados)
			throws JRException {
		// JRResultSetDataSource advances the rowset with next() from its current cursor position.
		// A rowset already read past its last row fills a report with no detail rows, so callers
		// pass it still positioned before the first row.
		return JasperFillManager.fillReport(arquivo, map, new JRResultSetDataSource(dados));
	}

	/**
	 * Método que realiza a fabricação do objeto JasperPrint respectivo ao
	 * caminho do arquivo especificado e da conexão especificada
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param conexao
	 *            connection da conexão a ser especificada
	 * @return {@link JasperPrint} objeto JasperPrint fabricado
	 * @throws JRException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	private static JasperPrint gerarJasper(String arquivo, Map<String, Object> map, Connection conexao)
			throws JRException {
		// With a Connection, the report runs its own embedded query on it. The caller keeps
		// ownership and must close the connection.
		return JasperFillManager.fillReport(arquivo, map, conexao);
	}

	/**
	 * Método que gera um aquivo no formato pdf do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            dados CachedRowSet a serem utilizados no arquivo
	 * @param nomePdf
	 *            nome a ser dado ao arquivo pdf a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorio(String arquivo, CachedRowSet dados, String nomePdf)
			throws RelatorioException {
		// Delegates with no parameter map, so the report receives no caller parameters.
		gerarRelatorio(arquivo, dados, null, nomePdf);
	}

	/**
	 * Método que gera um aquivo no formato pdf do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            dados CachedRowSet a serem utilizados no arquivo
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nomePdf
	 *            nome a ser dado ao arquivo pdf a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorio(String arquivo, CachedRowSet dados, Map<String, Object> map, String nomePdf)
			throws RelatorioException {
		try {
			// A JRException from filling is wrapped here. gerarPdf already throws
			// RelatorioException itself, which is not caught by this clause and passes through
			// unchanged.
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarPdf(jp, nomePdf);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato pdf do relatório especificado
	 * localizado em um DataSource que pode ser encontrado mediante JNDI
	 * utilizando os dados da conexão do DataSource
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param jndiDataSource
	 *            jndi do DataSource informado
	 * @param nomePdf
	 *            nome a ser dado ao arquivo pdf a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorio(String arquivo, String jndiDataSource, String nomePdf)
			throws RelatorioException {
		// Delegates with no parameter map, so the report receives no caller parameters.
		gerarRelatorio(arquivo, jndiDataSource, null, nomePdf);
	}

	/**
	 * Método que gera um aquivo no formato pdf do relatório especificado
	 * localizado em um DataSource que pode ser encontrado mediante JNDI
	 * utilizando os dados da conexão do DataSource
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param jndiDataSource
	 *            jndi do DataSource informado
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nomePdf
	 *            nome a ser dado ao arquivo pdf a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorio(String arquivo, String jndiDataSource, Map<String, Object> map, String nomePdf)
			throws RelatorioException {
		// Declared outside try so finally can reach it.
		Connection conexao = null;
		try {
			// The DataSource is looked up on every call. Lookup, connection, fill and export
			// errors all surface as RelatorioException.
			DataSource ds = TomcatUtils.getObjetoJNDI(jndiDataSource, DataSource.class);
			conexao = ds.getConnection();
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, conexao);
			IReportUtils.gerarPdf(jp, nomePdf);
		} catch (Exception e) {
			throw new RelatorioException(e.getMessage());
		} finally {
			// The connection is closed only if one was actually obtained. The lookup or
			// getConnection may fail while conexao is still null.
			if (conexao != null) {
				try {
					conexao.close();
				} catch (SQLException e) {
					// A failure while closing is also reported as RelatorioException. Because it
					// is thrown from finally, it takes the place of any exception already leaving
					// the try block.
					throw new RelatorioException(e.getMessage());
				}
			}
		}
	}

	/**
	 * Método que gera um aquivo no formato pdf do relatório especificado
	 * localizado em um DataSource que pode ser encontrado mediante JNDI
	 * utilizando os dados da conexão do DataSource
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param jndiDataSource
	 *            jndi do DataSource informado
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nomePdf
	 *            nome a ser dado ao arquivo pdf a ser gerado
	 * @return File com os dados do PDF
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static File gerarRelatorioFile(String arquivo, String jndiDataSource, Map<String, Object> map, String nomePdf)
			throws RelatorioException {
		Connection conexao = null;
		try {
			DataSource ds = TomcatUtils.getObjetoJNDI(jndiDataSource, DataSource.class);
			conexao = ds.getConnection();

			File file = FacadeFile.criarArquivoTemp();

			// The fill uses the open connection directly, the same way gerarJasper does with a
			// Connection.
			JasperPrint pdf = JasperFillManager.fillReport(arquivo, map, conexao);
			try (FileOutputStream saida = new FileOutputStream(file)) {
				JasperExportManager.exportReportToPdfStream(pdf, saida);
			}
			
			// The returned file holds the finished PDF, and the file is closed. The connection is
			// closed in finally before the caller receives it.
			return file;
		} catch (Exception e) {
			throw new RelatorioException(e.getMessage());
		} finally {
			if (conexao != null) {
				try {
					conexao.close();
				} catch (SQLException e) {
					throw new RelatorioException(e.getMessage());
				}
			}
		}
	}

	/**
	 * Método que realiza a fabricação do objeto JasperPrint respectivo ao
	 * caminho do arquivo especificado e dos dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            Coleção de objetos a serem carregados no relatório
	 * @return {@link JasperPrint} objeto JasperPrint fabricado
	 * @throws JRException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	private static JasperPrint gerarJasper(String arquivo, Map<String, Object> map, List<?> dados) throws JRException {
		// Report fields are read as bean properties of the list elements. An empty list fills a
		// report with no detail rows.
		return JasperFillManager.fillReport(arquivo, map, new JRBeanCollectionDataSource(dados));
	}

	/**
	 * Método que gera um aquivo no formato pdf do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            Coleção de objetos a serem carregados no relatório
	 * @param nomePdf
	 *            nome a ser dado ao arquivo pdf a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorio(String arquivo, List<?> dados, String nomePdf) throws RelatorioException {
		try {
			// This overload always passes a null parameter map. Use the four-argument overload
			// when the report needs parameters.
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, null, dados);
			IReportUtils.gerarPdf(jp, nomePdf);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato pdf do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            Coleção de objetos a serem carregados no relatório
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nomePdf
	 *            nome a ser dado ao arquivo pdf a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorio(String arquivo, List<?> dados, Map<String, Object> map, String nomePdf)
			throws RelatorioException {
		try {
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarPdf(jp, nomePdf);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato xls do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            Coleção de objetos a serem carregados no relatório
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nome
	 *            a ser dado ao arquivo xls a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorioExcel(String arquivo, List<?> dados, Map<String, Object> map, String nome)
			throws RelatorioException {
		// Only JRException from filling is wrapped here; errors during the Excel export arrive
		// already as RelatorioException.
		try {
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarExcel(jp, nome);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato rtf do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            dados CachedRowSet a serem utilizados no arquivo
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nome
	 *            a ser dado ao arquivo rtf a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorioRtf(String arquivo, CachedRowSet dados, Map<String, Object> map, String nome)
			throws RelatorioException {
		// The CachedRowSet variant goes through JRResultSetDataSource, so the same cursor position
		// rule applies.
		try {
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarRtf(jp, nome);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato rtf do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            Coleção de objetos a serem carregados no relatório
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nome
	 *            a ser dado ao arquivo rtf a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorioRtf(String arquivo, List<?> dados, Map<String, Object> map, String nome)
			throws RelatorioException {
		try {
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarRtf(jp, nome);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato txt do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            dados CachedRowSet a serem utilizados no arquivo
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nome
	 *            a ser dado ao arquivo txt a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorioTxt(String arquivo, CachedRowSet dados, Map<String, Object> map, String nome)
			throws RelatorioException {
		// The CachedRowSet variant goes through JRResultSetDataSource, so the same cursor position
		// rule applies.
		try {
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarTxt(jp, nome);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato txt do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            Coleção de objetos a serem carregados no relatório
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nome
	 *            a ser dado ao arquivo txt a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorioTxt(String arquivo, List<?> dados, Map<String, Object> map, String nome)
			throws RelatorioException {
		try {
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarTxt(jp, nome);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato html do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            dados CachedRowSet a serem utilizados no arquivo
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nome
	 *            a ser dado ao arquivo html a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorioHtml(String arquivo, CachedRowSet dados, Map<String, Object> map, String nome)
			throws RelatorioException {
		// The CachedRowSet variant goes through JRResultSetDataSource, so the same cursor position
		// rule applies.
		try {
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarHtml(jp, nome);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

	/**
	 * Método que gera um aquivo no formato html do relatório especificado
	 * utilizando os dados especificados
	 * 
	 * @param arquivo
	 *            caminho do arquivo jasper
	 * @param dados
	 *            Coleção de objetos a serem carregados no relatório
	 * @param map
	 *            parâmetros passados para o relatório
	 * @param nome
	 *            a ser dado ao arquivo html a ser gerado
	 * @throws RelatorioException
	 *             exceção com a mensagem respectiva ao erro ocorrido
	 */
	public static void gerarRelatorioHtml(String arquivo, List<?> dados, Map<String, Object> map, String nome)
			throws RelatorioException {
		try {
			JasperPrint jp = IReportUtils.gerarJasper(arquivo, map, dados);
			IReportUtils.gerarHtml(jp, nome);
		} catch (JRException e) {
			throw new RelatorioException(e.getMessage());
		}
	}

}
