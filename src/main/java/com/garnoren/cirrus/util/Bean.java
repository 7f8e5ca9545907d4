package com.garnoren.cirrus.util;

import com.garnoren.cirrus.negocio.dominio.modelo.AbstractDominio;
import com.garnoren.cirrus.util.facades.FacadeReflection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Classe utilitária voltada a manuseio de JavaBeans.
 * 
 */
public final class Bean {

	/**
	 * Throws so that no instance can be created, even through reflection.
	 */
	private Bean() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Copiar propriedades de mesmo nome e tipo do objeto origem para o objeto destino. Propriedades que não
	 * forem final ou static serão copiadas através da técnica de reflection.
	 * 
	 * @param destino
	 * @param origem
	 * @param trim
	 */
	private static void copiarPropriedadesImp(final Object destino, final Object origem, boolean trim,
			final Map<Object, Object> copias) {

		// Both objects are required. The copy reads from origem and writes into destino field by
		// field.
		if (destino == null || origem == null) {
			throw new IllegalArgumentException("Objetos destino e origem não pode ser nullos.");
		}
		// Each object copied so far, with its copy: a reference back to it, as from a child to its
		// parent, points to the copy instead of starting the copy again.
		copias.put(origem, destino);

		// Buscar classes herdadas
		List<Field> fields = new ArrayList<Field>();
		// Fields are gathered from origem's class only. destino must declare the same fields,
		// either by being the same class or a subclass.
		FacadeReflection.getCampos(fields, origem.getClass(), AbstractDominio.class);

		// Copiar cada campo
		for (int i = 0; i < fields.size(); i++) {

			// Campo static ou final não pode ser atualizado
			if (Modifier.isFinal(fields.get(i).getModifiers()) || Modifier.isStatic(fields.get(i).getModifiers())) {
				// Static and final fields are left untouched in destino.
				continue;
			}

			// This is required to read and write private fields.
			fields.get(i).setAccessible(true);

			// Any failure here skips only the current field. The remaining fields are still
			// copied, and the caller is not told.
			try {

				Object refOrigem = fields.get(i).get(origem);
				// If destino's class lacks this field, this read throws, so that field is silently
				// skipped.
				Object refDestino = fields.get(i).get(destino);

				// A null in origem overwrites whatever destino held.
				if (refOrigem == null) {

					// Origem é null então atribuir null
					fields.get(i).set(destino, null);

				} else if (refOrigem instanceof String) {

					// Copiar propriedade de tipo string
					if (trim) {

						// Trimar ou não trimar...
						String vlSemEspaco = refOrigem.toString().trim();
						// Trimming applies only at this level, because nested domain objects are
						// copied with trim off.
						fields.get(i).set(destino, vlSemEspaco);

					} else {

						// Valor puro
						fields.get(i).set(destino, refOrigem);

					}

				} else if (refOrigem instanceof AbstractDominio) {

					// Copiar propriedade de referencia de objeto
					// Executar recursão para copiar referencia
					refDestino = copias.get(refOrigem);
					if (refDestino == null) {
						refDestino = refOrigem.getClass().newInstance();
						// The nested object is deep-copied, without trim, into a fresh instance
						// made with the no-arg constructor. If instantiation fails, the destino
						// field keeps its old value.
						copiarPropriedadesImp(refDestino, refOrigem, false, copias);
					}
					fields.get(i).set(destino, refDestino);

				} else if (refOrigem instanceof Date) {

					// Copiar propriedade de tipo data
					Date dtValor = (Date) refOrigem;
					// The date is cloned so that later changes to origem's Date do not show up in
					// destino.
					Object copia = dtValor.clone();
					fields.get(i).set(destino, copia);

				} else if (refOrigem instanceof List) {

					// Copiar propriedade de tipo lista
					List<?> copia = new ArrayList<Object>((List<?>) refOrigem);
					// This is a new list that holds the same element references. It is always an
					// ArrayList, so a field declared with another concrete List type rejects it
					// and is skipped.
					fields.get(i).set(destino, copia);

				} else if (refOrigem instanceof Set) {

					// Copiar propriedade de tipo set
					Set<?> copia = new HashSet<Object>((Set<?>) refOrigem);
					// The copy is always a HashSet, so any ordering of the source set (sorted or
					// insertion) is lost.
					fields.get(i).set(destino, copia);

				} else if (refOrigem instanceof Map) {

					// Copiar propriedade de tipo map
					Map<?, ?> copia = new HashMap<Object, Object>((Map<?, ?>) refOrigem);
					// This is a shallow copy into a HashMap. Keys and values are shared with
					// origem.
					fields.get(i).set(destino, copia);

				} else {

					// Copiar propriedade de outros tipos primitivos
					fields.get(i).set(destino, refOrigem);

				}

			} catch (Exception ex) {
				// Falha de acesso ou de instanciação, ignorar campo
				continue;
			}

		}

	}

	/**
	 * Copiar propriedades de mesmo nome e tipo do objeto origem para o objeto destino. Propriedades que não
	 * forem final ou static serão copiadas através da técnica de reflection.
	 * 
	 * @param destino
	 * @param origem
	 */
	public static void copiarPropriedades(final Object destino, final Object origem) {
		// Strings are copied exactly as they are, with no trimming.
		copiarPropriedadesImp(destino, origem, false, new IdentityHashMap<Object, Object>());
	}

	/**
	 * Copiar propriedades de mesmo nome e tipo do objeto origem para o objeto destino. Propriedades que não
	 * forem final ou static serão copiadas através da técnica de reflection. Também é aplicado trimer no
	 * string na copia.
	 * 
	 * @param destino
	 * @param origem
	 */
	public static void copiarPropriedadesTrim(final Object destino, final Object origem) {
		// Only top-level String fields are trimmed. Strings inside nested domain objects are not.
		copiarPropriedadesImp(destino, origem, true, new IdentityHashMap<Object, Object>());
	}

	/**
	 * Retorna uma string formatada com as informações do conteudo do bean.
	 * 
	 * @param bean
	 *            a ser analisado.
	 * @return string formatada.
	 */
	public static String toString(final Object bean) {

		if (bean == null) {
			// A null bean yields an empty string, never "null".
			return "";
		}

		StringBuilder string = new StringBuilder();

		// Buscar classes herdadas
		List<Field> fields = new ArrayList<Field>();
		FacadeReflection.getCampos(fields, bean.getClass(), AbstractDominio.class);

		string.append(bean.getClass().getSimpleName() + "[");
		// A new formatter is made on each call, so no formatter state is shared between threads.
		// Example output: "Cliente[nome=Ana;ativo=null;]".
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		for (int i = 0; i < fields.size(); i++) {

			fields.get(i).setAccessible(true);

			// Campo static ou final não é apresentado
			if (Modifier.isFinal(fields.get(i).getModifiers()) || Modifier.isStatic(fields.get(i).getModifiers())) {
				continue;
			}

			string.append(fields.get(i).getName());
			string.append("=");

			try {

				Object o = fields.get(i).get(bean);
				if (o == null) {

					string.append("null;");

				} else {

					String valor = null;
					if (o instanceof Date) {
						// Para data formata dd/MM/yyyy HH:mm:ss
						valor = sdf.format(o);
					} else {
						// Para outros tipos fazer toString e trimar
						valor = Bean.trim(o.toString());
					}

					string.append(valor);
					string.append(";");
				}

			} catch (Exception ex) {
				// A single unreadable field discards everything built so far, and the whole result
				// becomes "".
				return "";
			}

		}
		string.append("]");

		return string.toString();
	}

	/**
	 * Limpar os dados do bean. Se campo for do tipo lista ou map será somente feito o clear. Booleanos
	 * passam a false e demais campos não nulos passam a null. Se o campo for null, não faz nada!
	 * 
	 * @param objeto
	 *            a ser limpo os dados.
	 */
	public static void limpar(final Object objeto) {

		if (objeto == null) {
			// A null object is ignored.
			return;
		}

		// Buscar classes herdadas
		List<Field> fields = new ArrayList<Field>();
		FacadeReflection.getCampos(fields, objeto.getClass(), AbstractDominio.class);

		// Limpar cada campo
		for (int i = 0; i < fields.size(); i++) {

			fields.get(i).setAccessible(true);

			try {

				Object valor = fields.get(i).get(objeto);
				if (valor == null) {
					continue;
				}

				// Collections and maps are emptied in place. Any other holder of the same instance
				// sees it emptied too.
				if (valor instanceof Collection<?>) {
					// Lista...
					Collection<?> colecao = (Collection<?>) valor;
					colecao.clear();
				} else if (valor instanceof Map<?, ?>) {
					// MAP...
					Map<?, ?> mapa = (Map<?, ?>) valor;
					mapa.clear();
				} else if (valor instanceof Boolean) {
					// Booleano
					fields.get(i).set(objeto, Boolean.FALSE);
				} else {
					// Qualquer tipo de objeto
					if (valor != null) {
						// Primitive fields other than boolean reject null. The exception is
						// caught, so those fields keep their value.
						fields.get(i).set(objeto, null);
					}
				}

			} catch (Exception ex) {
				// Falha de acesso ao campo, ignorar
				continue;
			}

		}

	}

	/**
	 * Setar valor 0 para null.
	 * 
	 * @param valor
	 * @return
	 */
	public static Byte setByte(Byte valor) {
		// Zero is mapped to null. For example, 0 gives null, while 5 and null are returned as they
		// are.
		if (valor != null && valor.equals(new Byte("0"))) {
			// Substitui para null, percorre a rotina
			return null;
		}
		return valor;
	}

	/**
	 * Setar valor 0 para null.
	 * 
	 * @param valor
	 * @return
	 */
	public static Short setShort(Short valor) {
		if (valor != null && valor.equals(new Short("0"))) {
			// Substitui para null, percorre a rotina
			return null;
		}
		return valor;
	}

	/**
	 * Setar valor 0 para null.
	 * 
	 * @param valor
	 * @return
	 */
	public static Integer setInteger(Integer valor) {
		if (valor != null && valor.intValue() == 0) {
			// Substitui para null, percorre a rotina
			return null;
		}
		return valor;
	}

	/**
	 * Setar valor 0 para null.
	 * 
	 * @param valor
	 * @return
	 */
	public static Long setLong(Long valor) {
		if (valor != null && valor.equals(new Long(0))) {
			// Substitui para null, percorre a rotina
			return null;
		}
		return valor;
	}

	/**
	 * Setar valor vazio para null.
	 * 
	 * @param valor
	 * @return
	 */
	public static String setString(String valor) {
		// A blank string is mapped to null. For example, "   " gives null, while " a " is returned
		// untouched.
		if (valor != null && valor.trim().equals("")) {
			// Substitui para null, percorre a rotina
			return null;
		}

		return valor;
	}

	/**
	 * Setar valor 0 para null.
	 * 
	 * @param valor
	 * @return
	 */
	public static BigDecimal setBigDecimal(BigDecimal valor) {
		// The check compares the text, so only an unscaled zero maps to null. A value built as new
		// BigDecimal("0.00") is returned as it is.
		if (valor != null && valor.toString().equals("0")) {
			// Substitui para null, percorre a rotina
			return null;
		}
		return valor;
	}

	/**
	 * Setar valor 0 para null.
	 * 
	 * @param valor
	 * @return
	 */
	public static BigInteger setBigInteger(BigInteger valor) {
		if (valor != null && valor.toString().equals("0")) {
			// Substitui para null, percorre a rotina
			return null;
		}
		return valor;
	}

	/**
	 * Formata a string com a quantidade de zeros a esquerda. Se o campo for maior que o tamanho será
	 * truncado, senão, será adicionado zeros a esquerda. Caso o campo tiver mesmo tamanho, remete a mesma.
	 * 
	 * @param campo
	 * @param tamanho
	 * @return
	 */
	public static String formatarComZero(String campo, int tamanho) {

		// Se vazio entao remete o mesmo
		if (campo.length() == 0) {
			// An empty string is returned without padding. A null campo throws
			// NullPointerException.
			return campo;
		}

		// Se tem tamanho certo
		if (campo.length() == tamanho) {
			return campo;
		}

		// Se tamanho maior trunca valor
		if (campo.length() > tamanho) {
			// Truncation keeps the leftmost characters. For example, ("123456", 4) gives "1234",
			// and ("42", 5) gives "00042".
			return campo.substring(0, tamanho);
		}

		// Adicionar zeros a esquerda
		String zeros = "";
		for (int i = campo.length(); i < tamanho; i++) {
			zeros = zeros + "0";
		}

		// Concatenar conteudo
		return zeros + campo;
	}

	/**
	 * Adiciona a quantidade de zeros a esquerda.
	 * 
	 * @param campo
	 * @param tamanho
	 * @return
	 */
	public static String adicionaZero(String campo, int tamanho) {
		// This always prepends tamanho zeros whatever the length, so ("7", 3) gives "0007".
		String zeros = "";
		for (int i = 0; i < tamanho; i++) {
			zeros = zeros + "0";
		}
		return (zeros + campo);
	}

	/**
	 * Adiciona string a quantidade.
	 * 
	 * @param string
	 * @param tamanho
	 * @return
	 */
	public static String adicionaString(String string, int tamanho) {
		// This returns string repeated tamanho times, so ("ab", 3) gives "ababab" and tamanho <= 0
		// gives "".
		String zeros = "";
		for (int i = 0; i < tamanho; i++) {
			zeros = zeros + string;
		}
		return (zeros);
	}

	/**
	 * Formata a string com a quantidade de espaços. Se o campo for maior que o tamanho será truncado, senão,
	 * será adicionado espaços em branco. Caso o campo tiver mesmo tamanho, remete a mesma.
	 * 
	 * @param campo
	 * @param tamanho
	 * @return
	 */
	public static String formatarComBranco(String campo, int tamanho) {

		// Se tem tamanho certo
		if (campo.length() == tamanho) {
			// Unlike formatarComZero, an empty string is padded here. For example, ("ab", 4) gives
			// "ab  ".
			return campo;
		}

		// Se tamanho maior trunca valor
		if (campo.length() > tamanho) {
			return campo.substring(0, tamanho);
		}

		// Adicionar brancos a direita
		String brancos = "";
		for (int i = campo.length(); i < tamanho; i++) {
			brancos = brancos + " ";
		}

		// Concatenar conteudo
		return campo + brancos;
	}

	/**
	 * Inclui espaço em branco até complemenar o tamanho da string de acordo com a variável "tamanho" a
	 * direita. Caso a string seja maior que o tamanho informado pela variável "tamanho", esta será truncada.
	 * Deve ser utilizado para gerar texto posicional.
	 * 
	 * @param campo
	 * @param tamanho
	 * @return String
	 */
	public static String setCampo(String campo, int tamanho) {
		if (campo.length() > tamanho) {
			campo = campo.substring(0, tamanho);
			return campo;
		}

		for (int i = campo.length(); i < tamanho; i++) {
			campo = campo + " ";
		}
		return campo;
	}

	/**
	 * Inclui espaço em branco até complemenar o tamanho da string de acordo com a variável "tamanho" a
	 * esquerda. Caso a string seja maior que o tamanho informado pela variável "tamanho", esta será truncada.
	 * Deve ser utilizado para gerar texto posicional.
	 * 
	 * @param campo
	 * @param tamanho
	 * @return String
	 */
	public static String setCampoEsquerda(String campo, int tamanho) {
		if (campo.length() > tamanho) {
			campo = campo.substring(0, tamanho);
			return campo;
		}

		for (int i = campo.length(); i < tamanho; i++) {
			// Padding goes on the left, but truncation still keeps the leftmost characters. For
			// example, ("ab", 4) gives "  ab".
			campo = " " + campo;
		}
		return campo;
	}

	/**
	 * Remove espaços em branco do início e do fim do campo. Campo null permanece null.
	 * 
	 * @param campo
	 * @return
	 */
	public static String trim(String campo) {
		return campo == null ? null : campo.trim();
	}

}
