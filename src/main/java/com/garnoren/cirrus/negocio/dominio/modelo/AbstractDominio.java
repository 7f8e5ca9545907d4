package com.garnoren.cirrus.negocio.dominio.modelo;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;
import com.garnoren.cirrus.negocio.dominio.servicos.FabricaValidador;
import com.garnoren.cirrus.negocio.dominio.servicos.ValidadorNegocio;
import com.garnoren.cirrus.util.Bean;

/**
 * Esta classe centraliza as primeiras implementações necessárias
 * para as novas entidades. Carrega o validador, limpa os atributos e
 * prepara a impressão dos dados da entidade.
 */
public abstract class AbstractDominio implements Dominio
{

    /** Validador de dados, que é fabricado em {@link FabricaValidador}. */
    private ValidadorNegocio validador;
	
	/** 
	 * Construtor sem argumentos
	 */
	public AbstractDominio() 
	{
		super();
		
		// Built once per instance, during this constructor and so before subclass fields are set;
		// every call to validar() reuses this same validator.
		this.validador = FabricaValidador.fabricar(this);
	}
	
    /**
     * @see com.garnoren.cirrus.negocio.dominio.servicos.Dominio#validar()
     */
    public void validar() throws NegocioException {
    	//Realiza a validação da entidade com o validador fabricado na construção.
        this.validador.validar(this);
    }

	/**
	 * @see com.garnoren.cirrus.negocio.dominio.servicos.Dominio#limpar()
	 */
	@Override
	public void limpar() {
		// Subclasses get clearing through Bean.limpar without writing their own version.
		Bean.limpar(this);
	}
	
    /**
     * @see com.garnoren.cirrus.negocio.dominio.servicos.Dominio#atribuirValoresDefault()
     */
    public void atribuirValoresDefault() throws NegocioException {
    	// Por padrão, não faz nada...
	}

    /**
	 * @see com.garnoren.cirrus.negocio.dominio.servicos.Dominio#validarAlteracao()
	 */
	public void validarAlteracao() throws NegocioException {
		// Por padrão, não faz nada...
	}

    /**
	 * @see com.garnoren.cirrus.negocio.dominio.servicos.Dominio#validarExclusao()
	 */
	public void validarExclusao() throws NegocioException {
		// Por padrão, não faz nada...
	}

	/**
	 * @see com.garnoren.cirrus.negocio.dominio.servicos.Dominio#toString()
	 */
	@Override
	public String toString() {
		// Subclasses get this printed form through Bean.toString without overriding it.
		return Bean.toString(this);
	}
}
