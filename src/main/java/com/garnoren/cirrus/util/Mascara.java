package com.garnoren.cirrus.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Classe utilitária para setar ou retirar máscaras em campos.
 * 
 */
public final class Mascara {

	/**
	 * NumberFormat is not thread-safe: every use synchronizes on the instance, as with SDF1 and SDF2.
	 */
	private static final NumberFormat DINHEIRO_NF = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

	public static final String CPF = "###.###.###-##";
	public static final String CNPJ = "##.###.###/####-##";
	public static final String CEP = "#####-###";
	public static final String FONE = "(##)####-#####";
	public static final String FONE_SEM_DDD = "####-#####";
	public static final String DATA = "##/##/####";
	public static final String CODIGO_AGENCIA = "####-#";
	/**
	 * SimpleDateFormat is not thread-safe. Every use of SDF1 or SDF2 must synchronize on the
	 * instance, as the methods below do.
	 */
	public static final SimpleDateFormat SDF1 = new SimpleDateFormat("dd/MM/yyyy");
	public static final SimpleDateFormat SDF2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private Mascara() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Mascarar CPF.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskCpf(String data) {
		// Left zeros are added up to 11 digits. For example, "123" becomes "00000000123", which is
		// masked as "000.000.001-23". A null argument throws NullPointerException here.
		while (data.length() < 11) {
			data = "0" + data;
		}
		return setMascara(data, CPF);
	}

	/**
	 * Retirar máscara do CPF.
	 * 
	 * @param data
	 * @return
	 */
	public static String retirarMaskCpf(final String data) {
		return retirarMascara(data, '.', '-');
	}

	/**
	 * Mascarar CNPJ.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskCnpj(String data) {
		// Left zeros are added up to 14 digits before masking.
		while (data.length() < 14) {
			data = "0" + data;
		}
		return setMascara(data, CNPJ);
	}

	/**
	 * Retirar máscara do CNPJ.
	 * 
	 * @param data
	 * @return
	 */
	public static String retirarMaskCnpj(final String data) {
		return retirarMascara(data, '.', '-', '/');
	}

	/**
	 * Mascarar CEP.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskCep(final String data) {
		return setMascara(data, CEP);
	}

	/**
	 * Retirar máscara do CEP.
	 * 
	 * @param data
	 * @return
	 */
	public static String retirarMaskCep(final String data) {
		return retirarMascara(data, '-');
	}

	/**
	 * Mascarar telefone.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskFone(final String data) {
		return setMascara(data, FONE);
	}

	/**
	 * Retirar máscara do telefone.
	 * 
	 * @param data
	 * @return
	 */
	public static String retirarMaskFone(final String data) {
		return retirarMascara(data, '(', ')', '-');
	}

	/**
	 * Mascarar telefone sem DDD.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskFoneSemDdd(final String data) {
		return setMascara(data, FONE_SEM_DDD);
	}

	/**
	 * Mascarar data.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskData(final String data) {
		return setMascara(data, DATA);
	}

	/**
	 * Mascarar data.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskData(final Date data) {

		synchronized (SDF1) {
			return SDF1.format(data);
		}
	}

	/**
	 * Mascarar data hora.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskDataHora(final Date data) {

		synchronized (SDF2) {
			return SDF2.format(data);
		}
	}

	/**
	 * Retirar máscara da data.
	 * 
	 * @param data
	 * @return
	 */
	public static String retirarMaskData(final String data) {
		return retirarMascara(data, '/');
	}

	/**
	 * Mascarar código de agência.
	 * 
	 * @param data
	 * @return
	 */
	public static String setMaskCodigoAgencia(final String data) {
		return setMascara(data, CODIGO_AGENCIA);
	}

	/**
	 * Retirar máscara do código de agência.
	 * 
	 * @param data
	 * @return
	 */
	public static String retirarMaskCodigoAgencia(final String data) {
		return retirarMascara(data, '-');
	}

	/**
	 * Mascarar campo no padrão monetário (reais).
	 * 
	 * @param campo
	 * @return campo mascarado
	 */
	public static String setMaskDinheiro(String campo) {

		if (campo == null) {
			throw new IllegalArgumentException("Campo para formatação não pode ser null.");
		}

		// Remetendo vazio...
		if (campo.trim().equals("")) {
			// Blank input is returned unchanged, spaces included.
			return campo;
		}

		// Tratar vírgula
		campo = campo.replace(',', '.');

		// Tratar exceção de formatação
		BigDecimal bd;
		try {
			// After the comma replacement, "1234,5" parses as 1234.5 and is formatted as
			// "1.234,50". Text that does not parse is returned with its commas already replaced.
			bd = new BigDecimal(campo);
		} catch (Exception e) {
			// Erro na formatação
			System.out.println("Erro em mascara de dinheiro no valor: " + campo);
			return campo;
		}

		// Adicionar virgula
		String vl;
		synchronized (DINHEIRO_NF) {
			vl = DINHEIRO_NF.format(bd);
		}

		// Retirar RS (com espaço comum ou, nos dados de localidade CLDR, sem quebra)
		return vl.replace("R$ ", "").replace("R$\u00a0", "");
	}

	/**
	 * Mascarar campo no padrão monetário (reais) sem centavos.
	 * 
	 * @param campo
	 * @return campo mascarado
	 */
	public static String setMaskDinheiroSemCentavos(final BigDecimal campo) {

		if (campo == null) {
			throw new IllegalArgumentException("Campo para formatação não pode ser null.");
		}

		String valor = setMaskDinheiro(campo);
		// Everything from the first comma on is dropped, so "1.234,56" becomes "1.234".
		valor = valor.substring(0, valor.indexOf(","));

		return valor;
	}

	/**
	 * Mascarar campo no padrão monetário (reais).
	 * 
	 * @param campo
	 * @return campo mascarado
	 */
	public static String setMaskDinheiro(final BigDecimal campo) {

		if (campo == null) {
			throw new IllegalArgumentException("Campo para formatação não pode ser null.");
		}

		// Adicionar virgula
		final String vl;
		synchronized (DINHEIRO_NF) {
			vl = DINHEIRO_NF.format(campo);
		}

		// Retirar RS (com espaço comum ou, nos dados de localidade CLDR, sem quebra)
		return vl.replace("R$ ", "").replace("R$\u00a0", "");
	}

	/**
	 * Retira máscara do campo de acordo com os caracteres definidos em "mascara", retirando também os
	 * espaços.
	 * 
	 * @param campo
	 * @param mascara
	 * @return String
	 */
	public static String retirarMascara(String campo, final char... mascara) {
		// Every listed separator is removed first, and then all spaces. For example,
		// "123.456.789-01" with '.' and '-' gives "12345678901".
		for (int cont = 0; cont < mascara.length; cont++) {
			campo = campo.replace(mascara[cont] + "", "");
		}

		String saida = "";
		for (int cont = 0; cont < campo.length(); cont++) {
			if (campo.charAt(cont) != ' ') // retira espaços
				saida += campo.charAt(cont);
		}

		return saida;
	}

	/**
	 * Retirar máscara de valor.
	 * 
	 * @param data
	 * @return
	 */
	public static String retirarMascaraValor(final String data) {
		// Thousands dots are dropped and the decimal comma becomes a dot, so "1.234,56" becomes
		// "1234.56", which BigDecimal can parse.
		String valor = retirarMascara(data, '.');
		return valor.replace(",", ".");
	}

	/**
	 * Mascara qualquer campo de acordo com o padrão recebido por parâmetro.
	 * 
	 * @param campo
	 * @param padrao
	 *            Exemplo: ##.###.###/####-## (CNPJ)
	 * @return campo mascarado
	 */
	public static String setMascara(String campo, final String padrao) {

		if (campo == null) {
			throw new IllegalArgumentException("Campo para formatação não pode ser null.");
		}

		// Remetendo vazio...
		if (campo.trim().equals("")) {
			return campo;
		}

		// Validar se passou mascara para dados...
		if (padrao == null || campo.trim().equals("")) {
			throw new IllegalArgumentException("Mascara padrão não pode ser null ou vazio.");
		}

		// Se nao tem '#' lançar erro
		if (!padrao.contains("#")) {
			throw new IllegalArgumentException("Mascara padrão deve possuir caractere(s) '#' para definir a mascara.");
		}

		// Se mascara já aplicada, remeter o mesmo...
		final String m = padrao.replaceAll("#", "");
		// If campo already holds any non-'#' character of the pattern, it is treated as masked and
		// returned as is. For example, "123.45" with the CPF pattern comes back unchanged.
		for (byte c : m.getBytes()) {
			if (campo.indexOf(c) >= 0) {
				return campo;
			}
		}

		// Loop (conferir modelo do separador)
		String r = "";
		char[] p = padrao.toCharArray();
		char[] c = campo.toCharArray();
		int iC = 0;

		// Each '#' takes the next character of campo. A short campo stops at the index error:
		// "12345" with CEP gives "12345-". A long campo loses its extra characters: "123456789"
		// gives "12345-678".
		try {
			for (int i = 0; i < p.length; i++) {
				if (p[i] == '#') {
					r += c[iC];
					iC++;
				} else {
					r += p[i];
				}
			}
		} catch (Exception ex) {
			// Campo menor que a mascara, remeter o que foi formatado
			return r;
		}

		return r;
	}

}
