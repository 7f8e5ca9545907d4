package com.garnoren.cirrus.util.facades;

import com.garnoren.cirrus.jsf.util.JSFUtils;
import com.garnoren.cirrus.util.WebUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * Utilitário para download de arquivos, o famoso download.
 *
 */
public final class FacadeDownload {
	
	private static final String CONTENT = "Content-Disposition";
	private static final String ATT = "attachment; filename=";
	private static String attPdf = "inline; filename=";
	
	private static final String TXT = ".txt";
	private static final String PDF = ".pdf";
	private static final String XLS = ".xls";
	private static final String XLSX = ".xlsx";
	private static final String DOC = ".doc";
	private static final String DOCX = ".docx";
	private static final String PPT = ".ppt";
	private static final String PPTX = ".pptx";
	
	private static final String APP_TXT = "text/plain";
	private static final String APP_PDF = "application/pdf";
	private static final String APP_XLS = "application/xls";
	private static final String APP_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	private static final String APP_DOC = "application/msword";
	private static final String APP_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
	private static final String APP_PPT = "application/vnd.ms-powerpoint";
	private static final String APP_PPTX= "application/vnd.openxmlformats-officedocument.presentationml.presentation";
	private static final String APP_GERAL = "application/octet-stream";
	
	/**
	 *  Faz o PDF ser enviado como anexo (download) em vez de exibido inline.
	 */
	public static void setPdfDonwload() {
		// attPdf is static and shared by the whole class loader. After this call every later PDF,
		// for every user, is sent as an attachment, and nothing here sets it back to inline.
		attPdf = "attachment; filename=";
	}
	
	private FacadeDownload() {
		throw new IllegalStateException();
	}

	/**
	 * Realiza o download de um arquivoGerado através do caminho absoluto.
	 * 
	 * @param caminho Caminho do {@link File}
	 * @param nomeHttp Nome do arquivo no http
	 * 
	 * @throws Exception Se houver algum erro.
	 */
	public static void download(String caminho, String nomeHttp) throws Exception {
		InputStream recurso = null;
		try {
			recurso = new FileInputStream(caminho);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Ocorreu erro na leitura do arquivo.");
		}
		gerarNoResponse(recurso, nomeHttp);
	}

	/**
	 * Realiza o download de um arquivo gerado através de um {@link StringBuffer} com caminho
	 * absoluto do {@link File}
	 * 
	 * @param texto Caminho do {@link File}
	 * @param nomeHttp Nome do arquivo no http
	 * @throws Exception Se houver algum erro.
	 */
	public static void download(StringBuffer texto, String nomeHttp) throws Exception {
		InputStream recurso = null;
		try {
			recurso = new FileInputStream(texto.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Ocorreu erro na leitura do arquivo.");
		}
		gerarNoResponse(recurso, nomeHttp);
	}

	/**
	 * Realiza o download de um arquivo gerado através de um {@link File}.
	 * 
	 * @param arquivo
	 * @param nomeHttp Nome do arquivo no http
	 * @throws Exception Se houver algum erro.
	 */
	public static void download(File arquivo, String nomeHttp) throws Exception {
		InputStream recurso = null;
		try {
			recurso = new FileInputStream(arquivo);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Ocorreu erro na leitura do arquivo.");
		}
		gerarNoResponse(recurso, nomeHttp);
	}

	/**
	 * Realiza o download do arquivo e deleta-o no momento em seguida.
	 * 
	 * @param arquivo
	 * @param nomeHttp Nome do arquivo no http
	 * @throws Exception Se houver algum erro.
	 */
	public static void downloadDelete(File arquivo, String nomeHttp) throws Exception {
		InputStream recurso = null;
		try {
			recurso = new FileInputStream(arquivo);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Ocorreu erro na leitura do arquivo.");
		}
		gerarNoResponse(recurso, nomeHttp);
		// Runs only after the copy finishes. If gerarNoResponse throws, the file is kept.
		arquivo.delete();
	}


	/**
	 * Realiza o download do arquivo e depois o deleta de forma assíncrona.
	 * @param arquivo
	 * @param nomeHttp 
	 * @throws Exception Se houver algum erro. 
	 */
	public static void downloadDeleteAssyn(File arquivo, String nomeHttp) throws Exception {
		InputStream recurso = null;
		try {
			recurso = new FileInputStream(arquivo);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Ocorreu erro na leitura do arquivo.");
		}
		gerarNoResponse(recurso, nomeHttp);
		// Deletion is scheduled only after the copy succeeds.
		FacadeFile.deletarAssyn(arquivo);
	}

	private static void gerarNoResponse(InputStream recurso, String nomeHttp)
	throws Exception {
		HttpServletResponse response = WebUtils.getResponse();
		// Content type and headers are set before the first body byte is written, because a
		// committed response ignores later headers.
		configurarDownload(nomeHttp);

		try {
			ServletOutputStream saida = response.getOutputStream();

			// Copies in 4096-byte blocks until read returns -1.
			byte[] buffer = new byte[4096];
			int size = 0;
			while ((size = recurso.read(buffer, 0, buffer.length)) != -1) {
				saida.write(buffer, 0, size);
			}

			// Tells JSF to skip rendering, so no page markup is appended after the file bytes.
			JSFUtils.getFacesContext().responseComplete();
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("Ocorreu erro no download do arquivo.");
		} finally {
			// The file is closed even when the copy fails, for example when the client aborts.
			recurso.close();
		}
	}

	private static void configurarDownload(String arquivo) {
		HttpServletResponse response = WebUtils.getResponse();
		String mime = "";
		String att = ATT;
		// Extensões longas são testadas antes das curtas que são seu prefixo
		if (arquivo.contains(PDF)) {
			mime = APP_PDF;
			att = attPdf;
		} else if (arquivo.contains(TXT)) {
			mime = APP_TXT;
		} else if (arquivo.contains(DOCX)) {
			mime = APP_DOCX;
		} else if (arquivo.contains(DOC)) {
			mime = APP_DOC;
		} else if (arquivo.contains(XLSX)) {
			mime = APP_XLSX;
		} else if (arquivo.contains(XLS)) {
			mime = APP_XLS;
		} else if (arquivo.contains(PPTX)) {
			mime = APP_PPTX;
		} else if (arquivo.contains(PPT)) {
			mime = APP_PPT;
		} else {
			mime = APP_GERAL;
		}

		response.setContentType(mime);
		// The file name goes in quotes after "filename=", so spaces and semicolons stay in it.
		response.setHeader(CONTENT, att + "\"" + arquivo + "\"");
	}
}
