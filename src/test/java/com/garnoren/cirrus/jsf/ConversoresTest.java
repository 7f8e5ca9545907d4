/*
 * Exercises the JSF converters with null context and component. Each one round-trips a model value
 * to masked screen text and back, and the tests check that blank text converts to null, zero
 * displays as empty, and bad text raises ConverterException with the "Campo inválido - " prefix
 * followed by the text. Date converters that add a time of day are checked separately.
 * DominioConverter runs against a FacesContext installed by FacesTeste, which encerrar removes
 * from the thread after every test.
 */
package com.garnoren.cirrus.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.jsf.conversor.CepConverter;
import com.garnoren.cirrus.jsf.conversor.CnpjConverter;
import com.garnoren.cirrus.jsf.conversor.CodigoAgenciaConverter;
import com.garnoren.cirrus.jsf.conversor.ConverterId;
import com.garnoren.cirrus.jsf.conversor.CpfConverter;
import com.garnoren.cirrus.jsf.conversor.DataConverter;
import com.garnoren.cirrus.jsf.conversor.DataHoraAgoraConverter;
import com.garnoren.cirrus.jsf.conversor.DataMeiaNoiteConverter;
import com.garnoren.cirrus.jsf.conversor.DinheiroConverter;
import com.garnoren.cirrus.jsf.conversor.DominioConverter;
import com.garnoren.cirrus.jsf.conversor.DominioDescricao;
import com.garnoren.cirrus.jsf.conversor.FoneConverter;
import com.garnoren.cirrus.jsf.conversor.FoneSemDddConverter;
import com.garnoren.cirrus.jsf.conversor.IntegerConverter;
import com.garnoren.cirrus.jsf.conversor.LongConverter;
import com.garnoren.cirrus.jsf.conversor.MesAnoConverter;
import com.garnoren.cirrus.jsf.conversor.ShortConverter;
import com.garnoren.cirrus.jsf.conversor.StringConverter;
import com.garnoren.cirrus.util.facades.FacadeData;

import java.math.BigDecimal;
import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ConversoresTest {

	@After
	public void encerrar() {
		FacesTeste.encerrar();
	}

	/** Converte o valor do modelo para a tela e de volta, conferindo as duas pontas. */
	private static void idaEVolta(Converter conversor, Object modelo, String tela) {
		// Both directions must hold, so a mask change on either side fails here; the null context
		// and component show these converters need neither.
		assertEquals(tela, conversor.getAsString(null, null, modelo));
		assertEquals(modelo, conversor.getAsObject(null, null, tela));
		// A lone space counts as empty input.
		assertNull(conversor.getAsObject(null, null, " "));
	}

	/** Texto que não converte: o JSF mostra o erro de conversão em vez de gravar null. */
	private static void invalido(Converter conversor, String tela) {
		try {
			conversor.getAsObject(null, null, tela);
			// fail throws AssertionError, not ConverterException, so it escapes the catch and
			// reports the text that was wrongly accepted.
			fail(tela);
		} catch (ConverterException e) {
			assertEquals("Campo inválido - " + tela, e.getMessage());
		}
	}

	@Test
	public void idaEVoltaDeCadaConversor() {
		idaEVolta(new CpfConverter(), "00012345678", "000.123.456-78");
		idaEVolta(new CnpjConverter(), "11222333000181", "11.222.333/0001-81");
		idaEVolta(new CepConverter(), "70040010", "70040-010");
		// The eleven digits split as a two-digit area code in parentheses, four digits, a hyphen,
		// then the last five.
		idaEVolta(new FoneConverter(), "61988887777", "(61)9888-87777");
		idaEVolta(new FoneSemDddConverter(), "33334444", "3333-4444");
		idaEVolta(new CodigoAgenciaConverter(), "01234", "0123-4");
		// The model side of this date is a year-month-day string, not a Date, while the screen
		// side is day/month/year.
		idaEVolta(new DataConverter(), "2026-12-17", "17/12/2026");
		// BigDecimal.equals compares scale, so the parsed "1.234,56" must come back with scale 2
		// to equal 1234.56.
		idaEVolta(new DinheiroConverter(), new BigDecimal("1234.56"), "1.234,56");
		idaEVolta(new IntegerConverter(), 42, "42");
		idaEVolta(new LongConverter(), 42L, "42");
		idaEVolta(new ShortConverter(), (short) 42, "42");
		idaEVolta(new StringConverter(), "texto", "texto");
		idaEVolta(new MesAnoConverter(), "202612", "12/2026");
		// Zero is shown as an empty field and the text "0" reads back as null, so zero never
		// survives a round trip.
		assertEquals("", new IntegerConverter().getAsString(null, null, 0));
		assertEquals("", new LongConverter().getAsString(null, null, 0L));
		assertEquals("", new CpfConverter().getAsString(null, null, null));
		assertNull(new IntegerConverter().getAsObject(null, null, "0"));
		invalido(new LongConverter(), "abc");
		// A trailing letter fails, so the whole text must be numeric, not just a prefix.
		invalido(new IntegerConverter(), "12a");
	}

	@Test
	public void datasComHora() {
		Date agora = new Date();
		Date dia = (Date) new DataHoraAgoraConverter().getAsObject(null, null, "17/12/2026");
		assertEquals("17/12/2026", new DataHoraAgoraConverter().getAsString(null, null, dia));
		// The day comes from the text while the time comes from the clock, so only hour and minute
		// are compared with the instant taken just before.
		assertEquals(FacadeData.formatarHoraMinuto(agora), FacadeData.formatarHoraMinuto(dia));
		Date meiaNoite = (Date) new DataMeiaNoiteConverter().getAsObject(null, null, "17/12/2026");
		// The day is set to its last second, 23:59:59.
		assertEquals("17/12/2026 23:59:59", FacadeData.formatarCompleto(meiaNoite));
		assertEquals("17/12/2026", new DataMeiaNoiteConverter().getAsString(null, null, meiaNoite));
		assertNull(new DataMeiaNoiteConverter().getAsObject(null, null, ""));
		invalido(new DataHoraAgoraConverter(), "data");
		// Day 32 is refused rather than rolled into the next month, so parsing is strict.
		invalido(new DataHoraAgoraConverter(), "32/12/2026");
		invalido(new DataMeiaNoiteConverter(), "17/12");
	}

	public static class Cidade implements DominioDescricao {
		/**
		 * DominioConverter obtains 61 from this private field, which has no getter, so the
		 * annotation is what marks the value written to the option.
		 */
		@ConverterId
		private final Long id;
		private final String nome;

		Cidade(Long id, String nome) {
			this.id = id;
			this.nome = nome;
		}

		public String getCampoDescricao() {
			return nome;
		}
	}

	public static class SemId implements DominioDescricao {
		public String getCampoDescricao() {
			return "sem id";
		}
	}

	@Test
	public void dominioConverter() {
		// Unlike the masks, this converter needs a current FacesContext and a component with an
		// id.
		FacesContext contexto = FacesTeste.iniciar(new MockHttpServletRequest(), new MockHttpServletResponse());
		UIComponent combo = new HtmlSelectOneMenu();
		combo.setId("cidade");
		DominioConverter conversor = new DominioConverter();
		Cidade brasilia = new Cidade(61L, "Brasília");
		String valor = conversor.getAsString(contexto, combo, brasilia);
		assertEquals("61", valor);
		// assertSame shows the converter hands back the very instance it rendered, while an id it
		// never rendered, 62, gives null.
		assertSame(brasilia, conversor.getAsObject(contexto, combo, valor));
		assertNull(conversor.getAsObject(contexto, combo, "62"));
		// For blank input getAsString returns null, not an empty string.
		assertNull(conversor.getAsString(contexto, combo, " "));
		for (Object invalido : new Object[] { new SemId(), Integer.valueOf(1) }) {
			try {
				conversor.getAsString(contexto, combo, invalido);
				fail();
			} catch (IllegalStateException e) {
				// esperado
			}
		}
	}
}
