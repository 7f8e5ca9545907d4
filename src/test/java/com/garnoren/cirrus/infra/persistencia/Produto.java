/*
 * Persistence-test entity with named queries for a full listing ordered by id, a lookup by name
 * through positional parameter ?1, a filter on situation through the named parameter :situacao, a
 * count, and a bulk update that doubles the price of one id. The situation enum is stored through
 * a Hibernate custom type. atribuirValoresDefault fills in ATIVO when no situation was set.
 */
package com.garnoren.cirrus.infra.persistencia;

import com.garnoren.cirrus.negocio.dominio.beanvalidation.Obrigatorio;
import com.garnoren.cirrus.negocio.dominio.modelo.AbstractDominio;
import com.garnoren.cirrus.util.Cirrus;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

/**
 * Entidade dos testes de persistência.
 */
@Entity
@NamedQueries({ @NamedQuery(name = "Produto.todos", query = "select p from Produto p order by p.id"),
		@NamedQuery(name = "Produto.porNome", query = "select p from Produto p where p.nome = ?1"),
		@NamedQuery(name = "Produto.porSituacao", query = "select p from Produto p where p.situacao = :situacao order by p.id"),
		@NamedQuery(name = "Produto.contar", query = "select count(p) from Produto p"),
		@NamedQuery(name = "Produto.reajustar", query = "update Produto p set p.preco = p.preco * 2 where p.id = ?1") })
public class Produto extends AbstractDominio implements Serializable {

	public enum Situacao {
		ATIVO, INATIVO
	}

	@Id
	public Long id;

	@Obrigatorio(rotulo = "Nome")
	public String nome;

	public BigDecimal preco;

	// The type parameter is the enum's binary name, with $ separating the nested Situacao from
	// Produto, so renaming or moving either breaks the mapping.
	@Type(type = Cirrus.ENUM, parameters = @Parameter(name = Cirrus.TIPO, value = "com.garnoren.cirrus.infra.persistencia.Produto$Situacao"))
	public Situacao situacao;

	public Produto() {
	}

	public Produto(Long id, String nome, String preco, Situacao situacao) {
		this.id = id;
		this.nome = nome;
		// Price arrives as text so tests keep exact decimals: "10.50" keeps scale 2, non-numeric
		// text throws NumberFormatException and null throws NullPointerException.
		this.preco = new BigDecimal(preco);
		this.situacao = situacao;
	}

	@Override
	public void atribuirValoresDefault() {
		// Only a null situation is replaced; an explicit INATIVO stays.
		if (situacao == null) {
			situacao = Situacao.ATIVO;
		}
	}
}
