package com.garnoren.cirrus.util.validacao;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Validações de valores: vazio, CPF, CNPJ, CEP, e-mail, telefone, dia, texto,
 * tamanhos e valores permitidos.
 * 
 * Texto em branco é inválido em todas as validações de formato.
 */
public final class Val {

	private static final Pattern CPF = Pattern.compile("\\d{3}\\.?\\d{3}\\.?\\d{3}-?\\d{2}");
	private static final Pattern CNPJ = Pattern.compile("\\d{2}\\.?\\d{3}\\.?\\d{3}/?\\d{4}-?\\d{2}");
	private static final Pattern CEP = Pattern.compile("\\d{5}-?\\d{3}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
	private static final Pattern FONE = Pattern.compile("\\(?\\d{2}\\)? ?\\d{4,5}-?\\d{4,5}");
	private static final Pattern TEXTO = Pattern.compile("[\\p{L}\\d ]+");
	private static final Pattern NUMERO = Pattern.compile("\\d+");
	private static final Pattern AGENCIA = Pattern.compile("\\d{4}-?\\d");

	/**
	 * Construtor privado
	 */
	private Val() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @param texto
	 * @return verdadeiro quando nulo ou em branco
	 */
	public static boolean vazio(final String texto) {
		return texto == null || texto.trim().length() == 0;
	}

	/**
	 * @param objeto
	 * @return verdadeiro quando nulo ou quando o toString() está em branco
	 */
	public static boolean vazio(final Object objeto) {
		return objeto == null || vazio(objeto.toString());
	}

	/**
	 * @param colecao
	 * @return verdadeiro quando nula ou sem itens
	 */
	public static boolean vazio(final Collection<?> colecao) {
		return colecao == null || colecao.isEmpty();
	}

	/**
	 * @param texto
	 * @return verdadeiro quando nulo ou em branco
	 */
	public static boolean vazio(final StringBuffer texto) {
		return texto == null || vazio(texto.toString());
	}

	/**
	 * @param numero
	 * @return verdadeiro quando nulo ou zero
	 */
	public static boolean vazio(final Long numero) {
		return numero == null || numero.longValue() == 0L;
	}

	/**
	 * CPF pelos dígitos verificadores da Receita Federal, com ou sem máscara.
	 * 
	 * @param cpf
	 * @return
	 */
	public static boolean cpf(final String cpf) {
		return formato(CPF, cpf) && digitosVerificadores(cpf.replaceAll("\\D", ""), 11);
	}

	/**
	 * CNPJ pelos dígitos verificadores da Receita Federal, com ou sem máscara.
	 * 
	 * @param cnpj
	 * @return
	 */
	public static boolean cnpj(final String cnpj) {
		return formato(CNPJ, cnpj) && digitosVerificadores(cnpj.replaceAll("\\D", ""), 14);
	}

	/**
	 * CEP com 8 dígitos, com ou sem máscara.
	 * 
	 * @param cep
	 * @return
	 */
	public static boolean cep(final String cep) {
		return formato(CEP, cep);
	}

	/**
	 * @param email
	 * @return
	 */
	public static boolean email(final String email) {
		return formato(EMAIL, email);
	}

	/**
	 * Telefone com DDD, 10 ou 11 dígitos, com ou sem máscara.
	 * 
	 * @param fone
	 * @return
	 */
	public static boolean fone(final String fone) {
		if (!formato(FONE, fone)) {
			return false;
		}
		final int digitos = fone.replaceAll("\\D", "").length();
		return digitos == 10 || digitos == 11;
	}

	/**
	 * Dia do mês, de 1 a 31.
	 * 
	 * @param dia
	 * @return
	 */
	public static boolean dia(final String dia) {
		if (!formato(NUMERO, dia) || dia.length() > 2) {
			return false;
		}
		final int valor = Integer.parseInt(dia);
		return valor >= 1 && valor <= 31;
	}

	/**
	 * Apenas letras, números e espaços.
	 * 
	 * @param texto
	 * @return
	 */
	public static boolean texto(final String texto) {
		return formato(TEXTO, texto);
	}

	/**
	 * Apenas números.
	 * 
	 * @param texto
	 * @return
	 */
	public static boolean textoNumero(final String texto) {
		return formato(NUMERO, texto);
	}

	/**
	 * Código de agência com 5 dígitos, com ou sem a máscara ####-#.
	 * 
	 * @param codigo
	 * @return
	 */
	public static boolean codigoAgencia(final String codigo) {
		return formato(AGENCIA, codigo);
	}

	/**
	 * @param texto
	 * @param tamanho
	 * @return verdadeiro quando o texto tem exatamente o tamanho
	 */
	public static boolean tamanho(final String texto, final int tamanho) {
		return texto != null && texto.length() == tamanho;
	}

	/**
	 * @param texto
	 * @param tamanho
	 * @return verdadeiro quando o texto tem no máximo o tamanho
	 */
	public static boolean tamanhoCampo(final String texto, final int tamanho) {
		return texto == null || texto.length() <= tamanho;
	}

	/**
	 * @param texto
	 * @param valores
	 * @return verdadeiro quando o texto é um dos valores
	 */
	public static boolean tinystring(final String texto, final String[] valores) {
		if (texto == null || valores == null) {
			return false;
		}
		for (final String valor : valores) {
			if (texto.equals(valor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param texto
	 * @param valores
	 * @return verdadeiro quando o número do texto é um dos valores
	 */
	public static boolean tinyint(final String texto, final byte[] valores) {
		if (vazio(texto) || valores == null) {
			return false;
		}
		final long numero;
		try {
			numero = Long.parseLong(texto.trim());
		} catch (final NumberFormatException e) {
			return false;
		}
		for (final byte valor : valores) {
			if (valor == numero) {
				return true;
			}
		}
		return false;
	}

	private static boolean formato(final Pattern padrao, final String texto) {
		return !vazio(texto) && padrao.matcher(texto).matches();
	}

	/**
	 * Cálculo dos dois dígitos verificadores (módulo 11) de CPF e CNPJ.
	 */
	private static boolean digitosVerificadores(final String numero, final int tamanho) {
		if (numero.matches("(\\d)\\1*")) {
			return false;
		}
		for (int posicao = tamanho - 2; posicao < tamanho; posicao++) {
			int soma = 0;
			for (int i = 0; i < posicao; i++) {
				final int peso = tamanho == 11 ? posicao + 1 - i : 2 + (posicao - 1 - i) % 8;
				soma += (numero.charAt(i) - '0') * peso;
			}
			final int resto = soma % 11;
			final int digito = resto < 2 ? 0 : 11 - resto;
			if (numero.charAt(posicao) - '0' != digito) {
				return false;
			}
		}
		return true;
	}
}
