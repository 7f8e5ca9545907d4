/*
 * Covers Bean's helpers for domain objects: reflective copying into another instance, the toString
 * and limpar that subclasses inherit from AbstractDominio, zero-to-null converters, and
 * fixed-width padding. Copying gives nested domain objects and collections new instances with
 * equal contents. A back reference from a child to the source parent is redirected to the
 * destination. copiarPropriedadesTrim trims only top-level strings.
 */
package com.garnoren.cirrus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garnoren.cirrus.negocio.dominio.modelo.AbstractDominio;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class BeanTest {

	/**
	 * When the test links morador back to the Cliente, it forms a cycle with Cliente.endereco;
	 * that cycle drives the back-reference check.
	 */
	public static class Endereco extends AbstractDominio {
		private String rua;
		private Cliente morador;
	}

	public static class Cliente extends AbstractDominio {
		private String nome;
		private Boolean ativo;
		private Date nascimento;
		private Endereco endereco;
		private List<String> telefones;
		private Set<String> emails;
		private Map<String, String> extras;
	}

	public static class ClienteEspecial extends Cliente {
	}

	/**
	 * Fixture with padded strings and one value of each kind the copy has to handle: Boolean,
	 * Date, nested domain object, list, set and map.
	 */
	private Cliente cliente() {
		Cliente c = new Cliente();
		c.nome = "  Ana ";
		c.ativo = Boolean.TRUE;
		c.nascimento = new Date(0);
		c.endereco = new Endereco();
		c.endereco.rua = " Rua A ";
		c.telefones = new ArrayList<String>(Arrays.asList("1"));
		c.emails = new HashSet<String>(Arrays.asList("a@b.com"));
		c.extras = new HashMap<String, String>();
		c.extras.put("k", "v");
		return c;
	}

	@Test
	public void copiarPropriedades() {
		Cliente origem = cliente();
		Cliente destino = new Cliente();
		destino.nome = "outro";
		// The destination's own nome is overwritten. The Date, Endereco and list arrive as
		// distinct objects that equal the source's, so later changes to the copy do not reach the
		// origin.
		Bean.copiarPropriedades(destino, origem);
		assertEquals("  Ana ", destino.nome);
		assertEquals(origem.nascimento, destino.nascimento);
		assertNotSame(origem.nascimento, destino.nascimento);
		assertNotSame(origem.endereco, destino.endereco);
		assertEquals(" Rua A ", destino.endereco.rua);
		assertEquals(origem.telefones, destino.telefones);
		assertNotSame(origem.telefones, destino.telefones);
		assertEquals(origem.emails, destino.emails);
		assertEquals(origem.extras, destino.extras);

		Bean.copiarPropriedadesTrim(destino, origem);
		assertEquals("Ana", destino.nome);
		// o trim vale só para o primeiro nível
		assertEquals(" Rua A ", destino.endereco.rua);

		origem.nome = null;
		// A null source value also overwrites the destination, so copying does not skip nulls.
		Bean.copiarPropriedades(destino, origem);
		assertNull(destino.nome);

		// referência de volta ao pai: a cópia aponta para a cópia do pai
		origem.endereco.morador = origem;
		destino = new Cliente();
		Bean.copiarPropriedades(destino, origem);
		// The copy's endereco.morador is the destination itself, not origem, so the copied graph
		// keeps the shape of the original.
		assertSame(destino, destino.endereco.morador);
	}

	@Test(expected = IllegalArgumentException.class)
	public void copiarSemOrigem() {
		Bean.copiarPropriedades(new Cliente(), null);
	}

	@Test
	public void toStringELimpar() {
		Cliente c = cliente();
		c.nascimento = null;
		c.endereco = null;
		// Output is the simple class name, then name=value pairs separated by semicolons, with
		// string values already trimmed. Bean.toString(null) gives the empty string.
		assertTrue(c.toString().startsWith("Cliente[nome=Ana;ativo=true;nascimento=null;endereco=null;"));
		assertEquals("", Bean.toString(null));
		ClienteEspecial especial = new ClienteEspecial();
		((Cliente) especial).nome = "Bia";
		// Fields declared in Cliente are listed under the runtime subclass name.
		assertTrue(especial.toString().startsWith("ClienteEspecial[nome=Bia;ativo=null;"));

		c = cliente();
		// Keeping a reference to the old list shows that limpar empties the existing list and map
		// in place. It nulls strings and domain references and sets the Boolean to false.
		List<String> telefones = c.telefones;
		c.limpar();
		assertNull(c.nome);
		assertFalse(c.ativo);
		assertNull(c.endereco);
		assertTrue(telefones.isEmpty());
		assertTrue(c.extras.isEmpty());
	}

	@Test
	public void zeroParaNulo() {
		// Each setter turns zero or blank input into null and returns other values.
		// BigDecimal.ZERO becomes null, while 0.00, equal in value but with scale 2, comes back
		// unchanged.
		assertNull(Bean.setByte((byte) 0));
		assertNull(Bean.setShort((short) 0));
		assertNull(Bean.setInteger(0));
		assertNull(Bean.setLong(0L));
		assertNull(Bean.setBigDecimal(BigDecimal.ZERO));
		assertNull(Bean.setBigInteger(BigInteger.ZERO));
		assertNull(Bean.setString("   "));
		assertEquals(Integer.valueOf(5), Bean.setInteger(5));
		assertEquals(new BigDecimal("0.00"), Bean.setBigDecimal(new BigDecimal("0.00")));
	}

	@Test
	public void preenchimento() {
		// formatarComZero left-pads with zeros and cuts longer input to its leftmost characters,
		// so 123456 at width 4 gives 1234. formatarComBranco and setCampo pad on the right,
		// setCampoEsquerda pads on the left, and all of them keep the leftmost characters when
		// cutting. adicionaZero prepends that many zeros ("7" with 3 gives "0007"), and
		// adicionaString repeats its input that many times.
		assertEquals("00042", Bean.formatarComZero("42", 5));
		assertEquals("1234", Bean.formatarComZero("123456", 4));
		assertEquals("", Bean.formatarComZero("", 4));
		assertEquals("ab  ", Bean.formatarComBranco("ab", 4));
		assertEquals("ab", Bean.formatarComBranco("abcd", 2));
		assertEquals("ab  ", Bean.setCampo("ab", 4));
		assertEquals("abc", Bean.setCampo("abcdef", 3));
		assertEquals("  ab", Bean.setCampoEsquerda("ab", 4));
		assertEquals("abc", Bean.setCampoEsquerda("abcdef", 3));
		assertEquals("0007", Bean.adicionaZero("7", 3));
		assertEquals("ababab", Bean.adicionaString("ab", 3));
	}
}
