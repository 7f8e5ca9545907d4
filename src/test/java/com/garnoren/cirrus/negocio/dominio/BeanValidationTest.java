/*
 * Checks AbstractDominio.validar against annotated fields: a Cliente whose defaults are all valid
 * passes, and each broken field adds its own text to the NegocioException. @Obrigatorio is also
 * checked on entity references, where a null @Id counts as missing even when it is declared in a
 * mapped superclass. It is checked too on collections, where an empty one fails, and on numbers
 * with zeroInvalido. erros sorts and deduplicates the texts, so expected lists are alphabetical,
 * not in field order.
 */
package com.garnoren.cirrus.negocio.dominio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Cep;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Cnpj;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Cpf;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Dia;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Email;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.MaiorQueZero;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Obrigatorio;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.TamanhoExato;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.TamanhoMaximo;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.TamanhoMinimo;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Telefone;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Texto;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.TextoNumero;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Tinystring;
import com.garnoren.cirrus.negocio.dominio.modelo.AbstractDominio;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.junit.Test;

public class BeanValidationTest {

	@Entity
	public static class Cidade extends AbstractDominio {
		@Id
		Long id;
	}

	/** Chave herdada, como numa superclasse mapeada. */
	@MappedSuperclass
	public static class ComChave extends AbstractDominio {
		@Id
		Long id;
	}

	@Entity
	public static class Estado extends ComChave {
	}

	public static class Cliente extends AbstractDominio {
		@Obrigatorio(rotulo = "Nome")
		@TamanhoMaximo(rotulo = "Nome", maximo = 10)
		@TamanhoMinimo(rotulo = "Nome", minimo = 2)
		String nome = "Ana";
		@Cpf(rotulo = "CPF")
		String cpf = "529.982.247-25";
		@Cnpj(rotulo = "CNPJ")
		String cnpj = "11222333000181";
		@Cep(rotulo = "CEP")
		String cep = "70040-010";
		@Email(rotulo = "E-mail")
		String email = "";
		@Telefone(rotulo = "Telefone")
		String fone = "(61)3333-4444";
		@Dia(rotulo = "Dia")
		Integer dia = 10;
		@Texto(rotulo = "Apelido")
		String apelido = "Ana 2";
		@TextoNumero(rotulo = "Número")
		String numero = "123";
		@TamanhoExato(rotulo = "UF", tamanho = 2)
		String uf = "DF";
		@Tinystring(rotulo = "Sexo", valores = { "F", "M" })
		String sexo = "F";
		@MaiorQueZero(rotulo = "Salário")
		BigDecimal salario = BigDecimal.TEN;
		@Obrigatorio(rotulo = "Cidade")
		Cidade cidade = new Cidade();
		@Obrigatorio(rotulo = "Estado")
		Estado estado = new Estado();
		@Obrigatorio(rotulo = "Telefones")
		List<String> telefones = new ArrayList<String>(Arrays.asList("1"));
		@Obrigatorio(rotulo = "Filhos", zeroInvalido = true)
		Integer filhos = 1;

		Cliente() {
			// Setting both ids makes the aggregates count as present in the valid case.
			cidade.id = 1L;
			estado.id = 53L;
		}
	}

	private static List<String> erros(AbstractDominio dominio) {
		try {
			dominio.validar();
			// fail throws AssertionError, which the catch does not take; the return null after the
			// block only satisfies the compiler.
			fail();
		} catch (NegocioException e) {
			// TreeSet orders by String natural order: "Campo inválido" comes before "Campo
			// obrigatório", and "É" after every ASCII letter, so the item-count text comes last.
			return new ArrayList<String>(new TreeSet<String>(Arrays.asList(e.getTextosValidacoes())));
		}
		return null;
	}

	@Test
	public void entidadeValidaPassa() throws Exception {
		new Cliente().validar();
	}

	@Test
	public void cadaCampoInvalidoGeraSuaMensagem() {
		Cliente c = new Cliente();
		// A blank name breaks both @Obrigatorio and @TamanhoMinimo, so 12 changed fields give 13
		// texts.
		c.nome = " ";
		c.cpf = "111.111.111-11";
		c.cnpj = "11222333000182";
		c.cep = "123";
		c.email = "ana@";
		c.fone = "3333";
		c.dia = 32;
		c.apelido = "a-b";
		c.numero = "12a";
		c.uf = "DFX";
		c.sexo = "X";
		c.salario = BigDecimal.ZERO;
		assertEquals(Arrays.asList("Campo inválido - Apelido - Digite apenas números e letras.", "Campo inválido - CEP", "Campo inválido - CNPJ",
				"Campo inválido - CPF", "Campo inválido - Dia", "Campo inválido - E-mail", "Campo inválido - Número",
				"Campo inválido - Sexo", "Campo inválido - Telefone", "Campo obrigatório - Nome", "Salário deve ser maior que zero.",
				"Tamanho exato 2 caracteres - UF", "Tamanho mínimo 2 caracteres - Nome"), erros(c));
	}

	@Test
	public void obrigatorioEmAgregadoColecaoEZero() {
		Cliente c = new Cliente();
		c.cidade.id = null;
		c.estado.id = null;
		c.telefones.clear();
		// With zeroInvalido, 0 counts as missing.
		c.filhos = 0;
		// Eighteen characters exceed the maximum of 10.
		c.nome = "Nome grande demais";
		assertEquals(Arrays.asList("Campo obrigatório - Cidade", "Campo obrigatório - Estado", "Campo obrigatório - Filhos",
				"Tamanho máximo 10 caracteres - Nome", "É obrigatório adicionar pelo menos 1 item de Telefones"), erros(c));
	}
}
