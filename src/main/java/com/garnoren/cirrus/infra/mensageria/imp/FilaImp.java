/*
 * Holds the name of a message queue, rejecting at construction any name that Val.vazio reports as
 * empty with an IllegalArgumentException, so getNome only returns an accepted name.
 */
package com.garnoren.cirrus.infra.mensageria.imp;

import com.garnoren.cirrus.infra.mensageria.servico.Fila;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

public class FilaImp implements Fila{

	private String nome;
	
	public FilaImp(String nome){
		if(Val.vazio(nome)){
			throw new IllegalArgumentException(MsgErro.obrigatorio("Nome do Fila"));
		}
		
		this.nome = nome;
	}
	
	@Override
	public String getNome() {
		return nome;
	}

}
