package com.garnoren.cirrus.util.validacao;

import com.garnoren.cirrus.infra.exceptions.NegocioException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Controle de mensagens de erros
 */
@SuppressWarnings("serial")
public final class MsgErro implements Serializable {

	private static final String OBRIGATORIO = "Campo obrigatório - ";
	/**
	 * "#{v}" is replaced by the size in the tamaho methods.
	 */
	private static final String TAMANHO_MAXIMO = "Tamanho máximo #{v} caracteres - ";
	private static final String TAMANHO_MINIMO = "Tamanho mínimo #{v} caracteres - ";
	private static final String TAMANHO_EXATO = "Tamanho exato #{v} caracteres - ";
	private static final String INVALIDO = "Campo inválido - ";
	private static final String CARACTERES_INVALIDO = "Campo com caracteres inválido - ";
	private static final String OPERACAO_INVALIDA = "Operação inválida - ";

	/**
	 * Messages are kept in insertion order, which is the order getValidacao returns them.
	 */
	private List<String> colecao;

	/**
	 * Construtor.
	 */
	public MsgErro() {
		this.colecao = new ArrayList<>();
	}

	/**
	 * adiciona um erro a coleçao
	 *
	 * @param mensagem
	 */
	public void adicionar(String mensagem) {
		this.colecao.add(mensagem);
	}

	/**
	 * Adiciona mensagem de campo obrigatorio a coleçao
	 *
	 * @param campo
	 */
	public void campoObrigatorio(String campo) {
		this.colecao.add(OBRIGATORIO + campo);
	}

	/**
	 * Adiciona mensagem de campo inválido a coleçao
	 *
	 * @param campo
	 */
	public void campoInvalido(String campo) {
		this.colecao.add(INVALIDO + campo);
	}

	/**
	 * Adiciona mensagem de caracteres inválidos a coleçao
	 *
	 * @param campo
	 */
	public void textoInvalido(String campo) {
		this.colecao.add(CARACTERES_INVALIDO + campo);
	}

	/**
	 * Mensagem de operacao inválida
	 *
	 * @param texto
	 */
	public void operacaoInvalida(String texto) {
		this.colecao.add(OPERACAO_INVALIDA + texto);
	}

	/**
	 * Método responsável por verificar se a coleção possui algum erro registrado.
	 *
	 * @return - true caso exista erro registrado na coleção.
	 */
	public boolean existe() {
		return this.colecao.size() > 0;
	}

	/**
	 * Caso o contexto de erro seja preenchido uma exceção é levantada. Obs: A exceção lançada é negócio
	 *
	 * @throws NegocioException
	 */
	public void gerarErrosNegocio() throws NegocioException {
		if (this.existe()) {
			// Thrown only when at least one message was added; the exception receives this
			// instance.
			throw new NegocioException(this);
		}
	}

	/**
	 * Método para retornar todas as validações encontradas no contexto de erro.
	 *
	 * @return - Array contendo todas validações.
	 */
	public String[] getValidacao() {
		// Always returns a new array, so changing it does not touch the collection.
		return this.colecao.toArray(new String[0]);
	}

	/**
	 * Limpa coleção
	 */
	public void limpar() {
		this.colecao.clear();
	}

	/**
	 * Adiciona mensagens no inicio
	 *
	 * @param temp
	 */
	public void adicionarInicio(MsgErro temp) {
		// The copy keeps the current messages after clear. For [a, b] and temp [c] the result is
		// [c, a, b]; passing this instance itself leaves it unchanged.
		List<String> listaTemp = new ArrayList<>(this.colecao);
		this.colecao.clear();

		for (String m : temp.colecao) {
			this.colecao.add(m);
		}

		for (String m : listaTemp) {
			this.colecao.add(m);
		}
	}

	/**
	 * Adiciona mensagens no fim
	 *
	 * @param temp
	 */
	public void adicionarFim(MsgErro temp) {
		// temp must be a different instance: adding to the list being iterated throws
		// ConcurrentModificationException.
		for (String m : temp.colecao) {
			this.colecao.add(m);
		}
	}

	/**
	 * Mensagem de campo obrigatorio
	 *
	 * @param campo
	 * @return
	 */
	public static String obrigatorio(String campo) {
		// For example, obrigatorio("Caminho do arquivo") gives "Campo obrigatório - Caminho do
		// arquivo".
		return OBRIGATORIO + campo;
	}

	/**
	 * Mensagem de campo inválido
	 *
	 * @param campo
	 * @return
	 */
	public static String invalido(String campo) {
		return INVALIDO + campo;
	}

	/**
	 * Mensagem de operacao inválida
	 *
	 * @param texto
	 * @return
	 */
	public static String operacaoInvalido(String texto) {
		return OPERACAO_INVALIDA + texto;
	}

	/**
	 * tamanho maximo de um campo
	 *
	 * @param tamanho
	 * @param texto
	 * @return
	 */
	public static String tamahoMaximo(int tamanho, String texto) {
		// For example, tamahoMaximo(50, "Nome") gives "Tamanho máximo 50 caracteres - Nome".
		return TAMANHO_MAXIMO.replace("#{v}", tamanho + "") + texto;
	}

	/**
	 * tamanho mínimo de um campo
	 *
	 * @param tamanho
	 * @param texto
	 * @return
	 */
	public static String tamahoMinimo(int tamanho, String texto) {
		return TAMANHO_MINIMO.replace("#{v}", tamanho + "") + texto;
	}

	/**
	 * tamanho exato de um campo
	 *
	 * @param tamanho
	 * @param texto
	 * @return
	 */
	public static String tamahoExato(int tamanho, String texto) {
		return TAMANHO_EXATO.replace("#{v}", tamanho + "") + texto;
	}

	/**
	 * Mensagem de representacao da classe
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[Erros=");
		builder.append(this.colecao);
		builder.append("]");
		return builder.toString();
	}

}
