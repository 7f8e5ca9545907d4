package com.garnoren.cirrus.negocio.dominio.servicos;

import com.garnoren.cirrus.infra.exceptions.NegocioException;

import java.io.Serializable;

/**
 * Contrato das entidades de domínio: validação, limpeza, valores default
 * e impressão dos dados.
 */
public interface Dominio extends Serializable
{
	/**
	 * 
	 * validar() - Executa as validações defaults da entidade em questão.
	 * Caso ocorra algum erro de validação
	 * será lançada uma exception. Para realizar suas próprias validações customizadas, será necessário sobreescrever o metodo validar na Classe da Entidade
	 * <BR>
	 * <BR><B>  Exemplo: </B><BR>
	 * <BR>public class Pessoa extends AbstractDominio {	
	 * <BR>
	 * <BR>	&#064;Obrigatorio
	 * <BR>	protected String nome;
	 * <BR>	
	 * <BR>	public Pessoa() {	
	 * <BR>		super();	
	 * <BR>	}	
	 * <BR>	
	 * <BR>	&#064;Override	
	 * <BR>	public void validar() throws NegocioException {	
	 * <BR>		//Chama a validação default. <B>super.validar()</B>
	 * <BR>		
	 * <BR>		//Executa a validação necessária
	 * <BR>		if(this.getIdade() &lt; 18) {	
	 * <BR>			throw new NegocioException("Não é permitido salvar pessoa menor de idade;");	
	 * <BR>		}	
	 * <BR>	}	
	 * <BR>}
	 * 
	 * @exception NegocioException Problemas com as regras de neg&oacute;cio
	 *
	 */
	void validar() throws NegocioException;
	
	/**
	 * 
	 * limpar() -  O método limpar deve percorrer todos os atributos da classe 
	 * e limpar seus valores.
	 * 
	 */
	void limpar();
	
	/**
	 * 
	 * atribuirValoresDefault() - Método onde deve ser trabalhada a questão de atribuição dos valores defaults
	 * da entidade.
	 * 
	 * @exception NegocioException Problemas com as regras de neg&oacute;cio
	 * 
	 */
	void atribuirValoresDefault() throws NegocioException;
	
	/**
	 * 
	 * validarExclusao() - Método onde deve ser trabalhada a questão de validações na hora da exclusão da entidade <BR>
		* <BR>public class Pessoa extends AbstractDominio {<BR>
			* <BR>	&#064;Obrigatorio<BR>
			* <BR>	protected String nome;<BR>
			* <BR>	<BR>
			* <BR>	public Pessoa() {<BR>
			* <BR>		super();<BR>
			* <BR>	}<BR>
			* <BR>	<BR>
			* <BR>	&#064;Override<BR>
			* <BR>	public void validarExclusao() throws NegocioException {<BR>
			* <BR>		if(this.getAssociadoLivro()) {<BR>
			* <BR>				throw new NegocioException("Não é permitido excluir uma pessoa que esteja associado ao um Livro;");<BR>
			* <BR>		}<BR>
		* <BR>}
	 * 
	 * @exception NegocioException Problemas com as regras de negócios 
	 */
	void validarExclusao() throws NegocioException;
	
	/**
	 * 
	 * validarAlteracao() - Método onde deve ser trabalhada a questão de validações na hora da alteração da entidade <BR>
		* <BR>public class Pessoa extends AbstractDominio {<BR>
			* <BR>	&#064;Obrigatorio<BR>
			* <BR>	protected String nome;<BR>
			* <BR>	<BR>
			* <BR>	public Pessoa() {<BR>
			* <BR>		super();<BR>
			* <BR>	}<BR>
			* <BR>	<BR>
			* <BR>	&#064;Override<BR>
			* <BR>	public void validarAlteracao() throws NegocioException {<BR>
			* <BR>		if(this.getTamanhoNome() &gt; 10) {<BR>
			* <BR>				throw new NegocioException("Não é permitido alterar o nome para um nome com tamanho maior que 10;");<BR>
			* <BR>		}<BR>
		* <BR>}<BR>
	 * 
	 * @exception NegocioException Problemas com as regras de negocios.
	 * 
	 */
	void validarAlteracao() throws NegocioException;
		
	/**
	 * 
	 * toString() - Método que prepara a saída da impressão dos dados da entidade.<BR> 
	 * Para que este metodo imprima os atributos do objeto é necessário somente chamar a strategy Bean.toString() que preparará a impressão 
	 * dos dados da entidade.<BR>
	 * <BR><B>Exemplo</B><BR>
	 * public class Matriz extends AbstractDominio { <BR>
	 * <BR>	protected Time time;<BR>
	 * <BR>	
	 * <BR>	&#064;Override<BR>
	 * <BR>	public String toString() {<BR>
	 * <BR>		//Chamada para a preparação de dados da strategy
	 * <BR>		return Bean.toString(this);<BR>
	 * <BR>	}<BR>
	 * <BR>}<BR>
	 * 
	 */
	public String toString();	

}
