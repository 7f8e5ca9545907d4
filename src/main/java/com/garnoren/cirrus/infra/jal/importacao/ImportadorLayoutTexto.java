/*
 * Reads a fixed-width text file into an object graph described by annotations on a @Layout class.
 * Both importar methods end in processoImportar: the string form first writes the text to a
 * temporary file, while the path form reads the file in place. processoImportar resets the shared
 * field lists, and validar fills them with the layout's header, detail and footer fields. Each
 * non-blank line is then routed by position to a header, a detail list element or a footer.
 * montarObjeto fills each object by slicing consecutive widths off the front of the line, one
 * annotated field at a time.
 */
package com.garnoren.cirrus.infra.jal.importacao;

import com.garnoren.cirrus.infra.jal.anotacoes.Cabecalho;
import com.garnoren.cirrus.infra.jal.anotacoes.Data;
import com.garnoren.cirrus.infra.jal.anotacoes.Detalhe;
import com.garnoren.cirrus.infra.jal.anotacoes.Dinheiro;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemGrupoLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.ItemLayout;
import com.garnoren.cirrus.infra.jal.anotacoes.Layout;
import com.garnoren.cirrus.infra.jal.anotacoes.Numero;
import com.garnoren.cirrus.infra.jal.anotacoes.Rodape;
import com.garnoren.cirrus.infra.jal.anotacoes.TamanhoDinamico;
import com.garnoren.cirrus.infra.jal.anotacoes.Taxa;
import com.garnoren.cirrus.infra.jal.anotacoes.Texto;
import com.garnoren.cirrus.infra.jal.exportacao.CampoDinamico;
import com.garnoren.cirrus.infra.jal.servico.ExportacaoException;
import com.garnoren.cirrus.infra.jal.servico.ImportacaoException;
import com.garnoren.cirrus.infra.jal.servico.Importador;
import com.garnoren.cirrus.util.Bean;
import com.garnoren.cirrus.util.Mascara;
import com.garnoren.cirrus.util.facades.FacadeFile;
import com.garnoren.cirrus.util.facades.FacadeReflection;
import com.garnoren.cirrus.util.validacao.Val;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ImportadorLayoutTexto<T> implements Importador<T> {
	/**
	 * Header fields in declaration order; each index matches one header line. Cleared at the start
	 * of each processoImportar and filled by validar.
	 */
	private List<Field> cabecalhos;
	private Field detalhe;
	/**
	 * Footer fields in declaration order; each index matches one footer line after the detail
	 * block.
	 */
	private List<Field> rodapes;

	@Override
	public T importar(Class<T> classe, StringBuffer arquivoTexto)
			throws ImportacaoException {

		// An empty buffer is rejected before any temporary file is created.
		if (Val.vazio(arquivoTexto)) {
			throw new ImportacaoException("Texto do arquivo obrigatório.");
		}

		File arquivo = null;
		try {

			// The text is written to a temporary file so that the path-based flow can count its
			// lines and read it with a reader.
			arquivo = FacadeFile.criarArquivoTemp();
			try (BufferedWriter out = new BufferedWriter(new FileWriter(arquivo))) {
				out.write(arquivoTexto.toString());
				out.flush();
			}
			return processoImportar(classe, arquivo);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ImportacaoException(
					"Erro não esperado na importação de arquivo - "
							+ e.getMessage());
		} finally {
			// The temporary file is handed to FacadeFile.deletarAssyn whether the import succeeds
			// or fails.
			if (arquivo != null) {
				FacadeFile.deletarAssyn(arquivo);
			}
		}
	}

	@Override
	public T importar(Class<T> classe, String path) throws ImportacaoException {

		if (Val.vazio(path)) {
			throw new ImportacaoException(
					"Path de leitura de arquivo obrigatório.");
		}

		File arquivo = null;
		try {

			// The file at the given path is read in place; it is not copied or deleted.
			arquivo = new File(path);
			return processoImportar(classe, arquivo);
		} catch (Exception e) {
			throw new ImportacaoException("Não foi possivel carregar o arquivo "
					+ path + " - " + e.getMessage());
		}
	}

	/**
	 * Processo de importaçõa do arquivo, estrutura seguinte:<br/>
	 * <b>Popular dados do cabeçalho do arquivo</b><br/>
	 * <b>Popular detalhe do arquivo</b><br/>
	 * <b>Popular rodapé do arquivo</b><br/>
	 * 
	 * @param classe
	 *            tipada
	 * @param arquivo
	 *            fisico
	 * @return Layout populado com seus cabeçalho, Itens detalhe e rodapé
	 * @throws ImportacaoException
	 *             exception
	 */
	private T processoImportar(Class<T> classe, File arquivo)
			throws ImportacaoException {

		BufferedReader br = null;
		// These resets must come before validar, which appends to the lists and would otherwise
		// add fields left over from an earlier import.
		cabecalhos = new ArrayList<Field>();
		detalhe = null;
		rodapes = new ArrayList<Field>();
		Object layout = null;

		// validar dereferences the class, so a null class is rejected here first.
		if (classe == null) {
			throw new ImportacaoException("Classe layout é obrigatório.");
		}
		validar(classe);

		try {

			br = new BufferedReader(new FileReader(arquivo));
			layout = classe.newInstance();
			String linha;
			int ctLinha = 0;
			int ctCabecalho = 0;
			// carregar a partir na linha
			// 0-cabecalho
			// 1-cabecalho
			// 2-cabecalho
			// 3-detalhe
			int inicioDetalhe = cabecalhos.size() + 1;
			// carregar até na linha
			// 9-detalhe
			// 10-rodapé
			// 11-rodapé
			int fimDetalhe = FacadeFile.getTotalLinhas(arquivo)
					- rodapes.size();
			int ctRodape = 0;
			while ((linha = br.readLine()) != null) {

				// Caso linha vazia continuar
				if ("".equals(linha.trim())) {
					// A blank or whitespace-only line is skipped before ctLinha is incremented, so
					// it never takes a header, detail or footer slot.
					continue;
				}
				ctLinha++;

				// Processando cabeçalho se for o caso
				if (ctLinha <= cabecalhos.size() && !cabecalhos.isEmpty()) {
					// ctCabecalho selects the header field in declaration order, so the first
					// header line fills the first @Cabecalho field.
					montarCabecalho(layout, linha, ctCabecalho);
					ctCabecalho++;
					continue;
				}

				if (ctLinha >= inicioDetalhe && ctLinha <= fimDetalhe) {
					// The list is read from the layout instance, so the layout's constructor must
					// have created it; a null list aborts the import.
					@SuppressWarnings("unchecked")
					List<Object> listaDetalhe = (List<Object>) FacadeReflection
							.getValor(detalhe, layout);
					// caso a lista de detalhe seja null
					if (listaDetalhe == null) {
						throw new ImportacaoException("Objeto @Detalhe - "
								+ detalhe.getName()
								+ " precisa ser instânciado dentro do construtor do objeto @Layout");
					}
					Object refItemLinha = FacadeReflection
							.criarObjetoList(detalhe);
					// verificar se a classe é um ItemGrupoLayout
					if (refItemLinha.getClass().isAnnotationPresent(
							ItemGrupoLayout.class)) {
						// For a group element, each declared field is a separate item object
						// filled from its own physical line. A group of 3 fields therefore takes 3
						// consecutive lines.
						Field[] campos = refItemLinha.getClass()
								.getDeclaredFields();
						for (int x = 0; x < campos.length; x++) {
							Object item = campos[x].getType().newInstance();
							montarObjeto(item, linha, ctLinha);
							FacadeReflection.setValor(campos[x], refItemLinha,
									item);
							// para objetodetalhe com mais de um field:
							// maior que 1, avançar a propria linha no arquivo
							if (x < campos.length - 1) {
								// This extra read bypasses the blank-line check and the range
								// test. The while loop then continues after the last line of the
								// group.
								linha = br.readLine();
								ctLinha++;
							}
						}
					} else {
						// A plain element is filled from the current line alone.
						montarObjeto(refItemLinha, linha, ctLinha);
					}
					listaDetalhe.add(refItemLinha);
					continue;
				}

				// A line is treated as a footer only when it falls outside both the header and
				// detail ranges. ctRodape indexes rodapes, so a line beyond the declared footers
				// makes rodapes.get fail, and that surfaces as the generic error.
				montarRodape(layout, linha, ctRodape);
				ctRodape++;
			}
			return (T) layout;
		} catch (ImportacaoException e) {
			// Errors already worded by this class are passed through unchanged; anything else is
			// wrapped with the generic message below.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new ImportacaoException(
					"Erro não esperado na importação de arquivo - "
							+ e.getMessage());
		} finally {
			// The reader is closed on every exit path; a failure while closing is only printed.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 
	 * @param layout
	 *            classe.
	 * @param linha
	 *            texto.
	 * @param ctRodape
	 *            contador linha
	 * @throws InstantiationException
	 *             Exception
	 * @throws IllegalAccessException
	 *             Exception
	 */
	private void montarRodape(Object layout, String linha, int ctRodape)
			throws InstantiationException, IllegalAccessException {

		// Creates a fresh footer object and stores it on the layout. ctRodape is also passed as
		// the index shown in error messages.
		Field campo = rodapes.get(ctRodape);
		Object refRodape = campo.getType().newInstance();
		montarObjeto(refRodape, linha, ctRodape);
		FacadeReflection.setValor(campo, layout, refRodape);
	}

	/**
	 * 
	 * @param layout
	 *            classe.
	 * @param linha
	 *            texto.
	 * @param ct
	 *            contador linha
	 * @throws InstantiationException
	 *             Exception
	 * @throws IllegalAccessException
	 *             Exception
	 */
	private void montarCabecalho(Object layout, String linha, int ct)
			throws InstantiationException, IllegalAccessException {

		// ct is both the position in cabecalhos and the index shown in conversion error messages.
		Field campo = cabecalhos.get(ct);
		// criar um novo objeto para cada atributo do cabeçalho ou lista de
		// detalhe
		Object refCabecalho = campo.getType().newInstance();
		montarObjeto(refCabecalho, linha, ct);
		FacadeReflection.setValor(campo, layout, refCabecalho);
	}

	/**
	 * Processo responsável por popular atributos do item-layout.
	 * 
	 * @param objeto
	 *            especificado.
	 * @param linha
	 *            do arquivo.
	 * @param indice
	 *            da linha no arquivo.
	 * @throws ExportacaoException
	 *             Exception
	 */
	private void montarObjeto(Object objeto, String linha, int indice)
			throws ExportacaoException {

		// Fields are handled in the order getDeclaredFields returns them. Each annotated field
		// consumes its width from the front of linha, so the remaining text always starts at the
		// next field. Unannotated fields consume nothing.
		Field[] campos = objeto.getClass().getDeclaredFields();
		String valor = null;
		for (Field campo : campos) {
			if (campo.isAnnotationPresent(Texto.class)) {
				try {
					// Processo - @TEXTO
					Texto texto = campo.getAnnotation(Texto.class);
					int tamanho = texto.tamanho();
					// tamanho dinamico.
					if (campo.isAnnotationPresent(TamanhoDinamico.class)) {
						// With @TamanhoDinamico, the width comes from CampoDinamico.get for this
						// object instead of from the annotation.
						tamanho = CampoDinamico.get(objeto, campo);
					}
					// The slice is trimmed, so padding spaces are not stored.
					valor = linha.substring(0, tamanho).trim();// pegando o
																// tamanho
																// inteiro
					FacadeReflection.setValor(campo, objeto, valor);
					linha = linha.substring(tamanho, linha.length());
				} catch (Exception e) {
					throw new ImportacaoException(
							"Erro na conversão da valor para @Texto. [Linha="
									+ indice + ", Valor=" + valor + "] "
									+ e.getMessage());
				}
				continue;
			} else if (campo.isAnnotationPresent(Data.class)) {
				// Processo - @DATA
				CampoDinamico.campoInvalido(campo);
				try {
					Data data = campo.getAnnotation(Data.class);
					// The width of a date is the length of its mask; for example, "ddMMyyyy" takes
					// 8 characters.
					valor = linha.substring(0, data.mascara().length());
					Date dataValor = null;
					if (!Val.vazio(valor)) {
						String zeros = Bean
								.adicionaZero("", data.mascara().length());
						// A slice equal to the string that Bean.adicionaZero builds for the mask
						// length is left as a null date, as is an empty slice.
						if (!zeros.equals(valor)) {
							SimpleDateFormat sdf = new SimpleDateFormat(data
									.mascara());
							dataValor = sdf.parse(valor);
						}
					}
					FacadeReflection.setValor(campo, objeto, dataValor);
					linha = linha.substring(data.mascara().length(),
							linha.length());
				} catch (Exception e) {
					throw new ImportacaoException(
							"Erro na conversão da valor para @Data. [Linha="
									+ indice + ", Valor=" + valor + "] "
									+ e.getMessage());
				}
				continue;
			} else if (campo.isAnnotationPresent(Dinheiro.class)) {
				// Processo - @DINHEIRO
				try {
					Dinheiro dinheiro = campo.getAnnotation(Dinheiro.class);
					int tamanho = dinheiro.tamanho();
					// tamanho dinamico.
					if (campo.isAnnotationPresent(TamanhoDinamico.class)) {
						tamanho = CampoDinamico.get(objeto, campo);
					}
					// The last precisao digits (two by default) are decimals: "0001234" becomes
					// "00012.34", giving 12.34. An empty value is read as 0.
					valor = linha.substring(0, tamanho);
					if (!Val.vazio(valor)) {
						valor = valor.substring(0, valor.length() - dinheiro.precisao()) + "."
								+ valor.substring(valor.length() - dinheiro.precisao(), valor.length());
					} else {
						valor = "0";
					}
					BigDecimal dinheiroValor = new BigDecimal(valor);
					FacadeReflection.setValor(campo, objeto, dinheiroValor);
					linha = linha.substring(tamanho, linha.length());
				} catch (Exception e) {
					throw new ImportacaoException(
							"Erro na conversão da valor para @Dinheiro. [Linha="
									+ indice + ", Valor=" + valor + "] "
									+ e.getMessage());
				}
				continue;
			} else if (campo.isAnnotationPresent(Taxa.class)) {
				// Processo - @TAXA
				CampoDinamico.campoInvalido(campo);
				try {
					Taxa taxa = campo.getAnnotation(Taxa.class);
					// The field width is the format without dots; for example, "00.00" takes 4
					// characters.
					String taxaFmt = taxa.formato().replace(".", "");
					valor = linha.substring(0, taxaFmt.length());
					// The slice is reshaped through Mascara.setMascara, using the format with '0'
					// turned into '#'. The result must parse as a BigDecimal.
					valor = Mascara.setMascara(valor, taxa.formato().replace(
							"0", "#"));

					BigDecimal dinheiroValor = new BigDecimal(valor);
					FacadeReflection.setValor(campo, objeto, dinheiroValor);
					linha = linha.substring(taxaFmt.length(), linha.length());
				} catch (Exception e) {
					throw new ImportacaoException(
							"Erro na conversão da valor para @Taxa. [Linha="
									+ indice + ", Valor=" + valor + "] "
									+ e.getMessage());
				}
				continue;
			} else if (campo.isAnnotationPresent(Numero.class)) {
				// Processo - @NUMERO
				try {
					Numero numero = campo.getAnnotation(Numero.class);
					int tamanho = numero.tamanho();
					// tamanho dinamico.
					if (campo.isAnnotationPresent(TamanhoDinamico.class)) {
						tamanho = CampoDinamico.get(objeto, campo);
					}
					valor = linha.substring(0, tamanho);
					valor = valor.trim();

					Object valorNumero = null;
					// Only Integer and Long field types receive a value; a blank slice, or any
					// other type, stores null.
					if (!"".equals(valor)) {
						if (campo.getType().equals(Integer.class)) {
							valorNumero = Integer.valueOf(valor);
						}
						if (campo.getType().equals(Long.class)) {
							valorNumero = Long.valueOf(valor);
						}
					}
					FacadeReflection.setValor(campo, objeto, valorNumero);
					linha = linha.substring(tamanho, linha.length());
				} catch (Exception e) {
					throw new ImportacaoException(
							"Erro na conversão da valor para @Numero. [Linha="
									+ indice + ", Valor=" + valor + "] "
									+ e.getMessage());
				}
				continue;
			}
		}
	}

	/**
	 * Validar layout.
	 * 
	 * @param classe
	 *            alvo
	 * @throws ImportacaoException
	 *             Exception
	 */
	private void validar(Class<?> classe) throws ImportacaoException {

		// Every check in validar throws on the first rule broken, so the import stops before any
		// line is read.
		if (!classe.isAnnotationPresent(Layout.class)) {
			throw new ImportacaoException("Classe " + classe
					+ " não é um @Layout.");
		}

		Field[] campos = classe.getDeclaredFields();
		// todo campo do tipo @Cabecalho, será herdado todo cabeçalho
		// existente
		for (Field campo : campos) {
			if (campo.isAnnotationPresent(Cabecalho.class)) {
				// Header fields are collected in declaration order; that order decides which
				// header line fills which field.
				cabecalhos.add(campo);
			}
		}

		// todo cabeçalho deve representar um item layout
		for (Field campo : cabecalhos) {
			if (campo.isAnnotationPresent(Cabecalho.class)) {
				// Header types must carry @ItemLayout; the error message names the class that
				// declares the field.
				if (!campo.getType().isAnnotationPresent(ItemLayout.class)) {
					throw new ImportacaoException("Classe @Cabecalho "
							+ campo.getDeclaringClass()
							+ " não é um @ItemLayout.");
				}
			}
		}

		// layout deve ter exatamente um Detalhe
		int contador = 0;
		for (Field campo : campos) {
			if (campo.isAnnotationPresent(Detalhe.class)) {
				// When more than one field is annotated, the last one is kept, but the count check
				// below rejects the layout anyway.
				detalhe = campo;
				contador++;
			}
		}

		if (contador != 1) {
			throw new ImportacaoException(
					"Classe @Layout " + classe
							+ " precisa ter exatamente 1 propriedade do tipo "
							+ "@Detalhe.");
		}

		// Todo Detalhe deve ser implementado como List<?>.
		for (Field campo : campos) {
			if (campo.isAnnotationPresent(Detalhe.class)) {
				// The declared type must be exactly java.util.List; a field declared as a concrete
				// list class is rejected.
				if (!campo.getType().equals(List.class)) {
					throw new ImportacaoException("Classe @Detalhe "
							+ campo.getType()
							+ " precisa ser um java.util.List.");
				}
			}
		}

		// todo campo do tipo @Rodape, será herdado todo rodapé existente
		for (Field campo : campos) {
			if (campo.isAnnotationPresent(Rodape.class)) {
				// Footer fields are collected in declaration order to match the footer lines after
				// the detail block.
				rodapes.add(campo);
			}
		}

		for (Field campo : rodapes) {
			if (campo.isAnnotationPresent(Rodape.class)) {
				// Each footer type must carry @ItemLayout, checked the same way as the headers.
				if (!campo.getType().isAnnotationPresent(ItemLayout.class)) {
					throw new ImportacaoException("Classe @Rodape "
							+ campo.getType() + " não é um @ItemLayout.");
				}
			}
		}
	}
}
