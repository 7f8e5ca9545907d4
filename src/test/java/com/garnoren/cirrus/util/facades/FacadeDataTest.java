/*
 * Covers FacadeData: formatting to and from text, time and day comparisons, date arithmetic, month
 * boundaries, age, business days, intervals and month names. The helper data parses dd/MM/yyyy
 * text and returns null for unparseable input, so every test here also depends on that parser.
 * Month arguments to fabricar and the month-boundary methods are zero-based like Calendar, while
 * getNomeMes and getMes are one-based.
 */
package com.garnoren.cirrus.util.facades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garnoren.cirrus.util.IntervaloData;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class FacadeDataTest {

	private static Date data(String texto) {
		return FacadeData.formatar(texto);
	}

	@Test
	public void formatarEConverter() {
		// Arguments are day, zero-based month, year, hour, minute and second. Month 8 therefore
		// formats as the ninth month, and getMes returns 9.
		Date d = FacadeData.fabricar(4, 8, 2013, 14, 20, 30);
		assertEquals("04/09/2013", FacadeData.formatar(d));
		assertEquals("040913", FacadeData.formatoComprimido(d));
		assertEquals("201309", FacadeData.formatarAnoMes(d));
		assertEquals("14:20", FacadeData.formatarHoraMinuto(d));
		assertEquals("14:20:30", FacadeData.formatarHoraMinutoSegundo(d));
		// yyyyMM text parses to the first day of that month.
		assertEquals("01/09/2013", FacadeData.formatar(FacadeData.formatarAnoMes("201309")));
		assertEquals("04/09/2013 00:00:00", FacadeData.formatarCompleto(data("04/09/2013")));
		assertNull(FacadeData.formatar("data"));
		assertEquals(2013, FacadeData.getAno(d).intValue());
		assertEquals(9, FacadeData.getMes(d).intValue());
	}

	@Test
	public void comparacoesDeHoraEDia() {
		Date h1420 = FacadeData.gerarHora(14, 20, data("01/01/2020"));
		Date h1421 = FacadeData.gerarHora(14, 21, data("01/01/2020"));
		// The time comparisons judge the second argument against the first: isHoraPosterior(a, b)
		// holds when b is later. The strict forms are false for equal times and the Igual forms
		// are true.
		assertTrue(FacadeData.isHoraPosterior(h1420, h1421));
		assertFalse(FacadeData.isHoraPosterior(h1420, h1420));
		assertTrue(FacadeData.isHoraAnterior(h1421, h1420));
		assertFalse(FacadeData.isHoraAnterior(h1420, h1420));
		assertTrue(FacadeData.isHoraPosteriorIgual(h1420, h1420));
		assertTrue(FacadeData.isHoraAnteriorIgual(h1420, h1420));
		assertFalse(FacadeData.isHoraAnteriorIgual(h1420, h1421));

		assertTrue(FacadeData.diaIgual(h1420, data("01/01/2020")));
		// Day comparisons ignore the time of day and judge the first argument against the second.
		// This is the reverse of the time checks above.
		assertTrue(FacadeData.diaPosterior(data("02/01/2020"), h1421));
		assertFalse(FacadeData.diaPosterior(h1420, h1421));
		assertTrue(FacadeData.diaAnterior(h1421, data("02/01/2020")));
		assertTrue(FacadeData.isDataPosterior(data("02/10/2010"), data("01/10/2010")));
	}

	@Test
	public void somarERemover() {
		// Adding days crosses month ends. One month after the 31st is clamped to the last day of
		// the shorter month. Removal also works for years far in the past.
		assertEquals("02/02/2020", FacadeData.formatar(FacadeData.adicionarDias(data("30/01/2020"), 3)));
		assertEquals("07/10/1750", FacadeData.formatar(FacadeData.removerDias(data("10/10/1750"), 3)));
		assertEquals("28/02/2019", FacadeData.formatar(FacadeData.adicionarMeses(data("31/01/2019"), 1)));
		assertEquals("10/07/1750", FacadeData.formatar(FacadeData.removerMeses(data("10/10/1750"), 3)));
		// Three months back from December lands in September, returned as its first day or its
		// last day, the 30th.
		assertEquals("01/09/2015", FacadeData.formatar(FacadeData.removeMesERetornaPrimeiroDia(data("23/12/2015"), 3)));
		assertEquals("30/09/2015", FacadeData.formatar(FacadeData.removeMesERetornaUltimoDia(data("23/12/2015"), 3)));
		// menosUmAno gives the last day of the same month one year earlier, not the same day.
		assertEquals("30/09/2015", FacadeData.formatar(FacadeData.menosUmAno(data("15/09/2016"))));
	}

	@Test
	public void primeiroEUltimoDiaDoMes() {
		// Month index 5 is June. Index 1 in a leap year ends on the 29th.
		assertEquals("01/06/2010", FacadeData.formatar(FacadeData.getPrimeiroDiaMes(5, 2010)));
		assertEquals("30/06/2010", FacadeData.formatar(FacadeData.getUltimoDiaMes(5, 2010)));
		assertEquals("29/02/2012", FacadeData.formatar(FacadeData.getUltimoDiaMes(1, 2012)));
		// Calls without a year use the current year, so the expected text is built from Calendar
		// at run time.
		int ano = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals("01/06/" + ano, FacadeData.formatar(FacadeData.getPrimeiroDiaMes(5)));
		assertEquals("31/07/" + ano, FacadeData.formatar(FacadeData.getUltimoDiaMes(6)));
		assertTrue(FacadeData.formatar(FacadeData.getPrimeiroDiaMes()).startsWith("01/"));
	}

	@Test
	public void idadeDiasUteisEIntervalo() {
		// Thirty years back plus one day means the birthday has not come yet, so the age is 29;
		// one day earlier it is 30. getIdade reads yyyy-MM-dd text.
		Calendar hoje = Calendar.getInstance();
		Calendar nascimento = Calendar.getInstance();
		nascimento.add(Calendar.YEAR, -30);
		nascimento.add(Calendar.DAY_OF_MONTH, 1);
		String texto = String.format("%1$tY-%1$tm-%1$td", nascimento);
		assertEquals(29, FacadeData.getIdade(texto));
		nascimento.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals(30, FacadeData.getIdade(String.format("%1$tY-%1$tm-%1$td", nascimento)));

		// Weekdays are business days and weekend days are not. getProximoSabado gives a
		// non-business day.
		assertTrue(FacadeData.isDiaUtil(data("17/12/2026")));
		assertTrue(FacadeData.isDiaNaoUtil(data("19/12/2026")));
		assertFalse(FacadeData.isDiaUtil(data("20/12/2026")));
		assertTrue(FacadeData.isDiaNaoUtil(FacadeData.getProximoSabado()));

		// The interval starts today and ends n days later; with 0, start and end fall on the same
		// day.
		IntervaloData intervalo = FacadeData.getIntervaloDatasDeHoje(3);
		assertTrue(FacadeData.diaIgual(hoje.getTime(), intervalo.getInicio()));
		assertEquals(3, FacadeData.calcularDias(intervalo.getInicio(), intervalo.getFim()));
		intervalo = FacadeData.getIntervaloDatasDeHoje(0);
		assertTrue(FacadeData.diaIgual(intervalo.getInicio(), intervalo.getFim()));
	}

	@Test
	public void nomeDoMesEDias() {
		assertEquals("Janeiro", FacadeData.getNomeMes(1));
		assertEquals("Fevereiro", FacadeData.getNomeMes(2));
		assertEquals("Dezembro", FacadeData.getNomeMes(12));
		// The count runs from the first argument to the second and is negative when they are
		// swapped. The 82-day case crosses a year boundary.
		assertEquals(54, FacadeData.calcularDias(data("10/01/2019"), data("05/03/2019")));
		assertEquals(-54, FacadeData.calcularDias(data("05/03/2019"), data("10/01/2019")));
		assertEquals(82, FacadeData.calcularDias(data("15/11/2025"), data("05/02/2026")));
	}

	/**
	 * Month 13 has no name and raises IllegalArgumentException.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void mesInexistente() {
		FacadeData.getNomeMes(13);
	}
}
