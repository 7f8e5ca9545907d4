package com.garnoren.cirrus.util.facades;

import com.garnoren.cirrus.util.IntervaloData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utilitário de manipulação de datas.
 */
public final class FacadeData {
	/**
	 * SimpleDateFormat instances are not thread-safe. Every method that uses these shared
	 * formatters is static synchronized and locks on the class, and any new method that uses them
	 * must be synchronized too.
	 */
	private static final SimpleDateFormat  FORMAT_PADRAO_BR = new SimpleDateFormat("dd/MM/yyyy");
	private static final SimpleDateFormat  FORMAT_ANO_MES = new SimpleDateFormat("yyyyMM");
	private static final SimpleDateFormat  FORMAT_HORA_MINUTO = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat  FORMAT_HORA_MINUTO_SEGUNDO = new SimpleDateFormat("HH:mm:ss");
	private static final SimpleDateFormat  FORMAT_COMPRIMIDO = new SimpleDateFormat("ddMMyy");
	private static final SimpleDateFormat  FORMAT_DATA_HORA = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private FacadeData() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Formata uma data, retornando como String.
	 * <br>
	 * Exemplo:<br>
	 * 04/09/2013
	 * @param data
	 * @return String
	 */
	public static synchronized String formatar(Date data) {
		return FORMAT_PADRAO_BR.format(data);
	}

	/**
	 * Converte uma String no formato dd/MM/yyyy em data.
	 * <br>
	 * Exemplo:<br>
	 * 04/09/2013<br>
	 * Retorna null se a String não puder ser convertida.
	 * @param data
	 * @return Date
	 */
	public static synchronized Date formatar(String data) {
		// The formatter is lenient by default, so an impossible day is accepted: 31/02 becomes
		// 03/03 in a non-leap year. Only a ParseException leads to null.
		try {
			return FORMAT_PADRAO_BR.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Fomata uam data para uma string com o formato comprimido.
	 * <br>
	 * Exemplo:<br>
	 * 040913<br>
	 * ddMMyy
	 * @param data {@link Date}
	 * @return String
	 */
	public static synchronized String formatoComprimido(Date data) {
		return FORMAT_COMPRIMIDO.format(data);
	}
	/**
	 * Formata a data no formato ano e mês.
	 * <br>
	 * Exemplo:<br>
	 * 04/09/2018 = 201809
	 * <br>
	 * yyyyMM
	 * @param data
	 * @return String
	 */
	public static synchronized String formatarAnoMes(Date data) {
		return FORMAT_ANO_MES.format(data);
	}

	/**
	 * Converte uma String no formato ano e mês em data.
	 * <br>
	 * Exemplo:<br>
	 * 201809 = 01/09/2018
	 * <br>
	 * yyyyMM
	 * @param data
	 * @return Date
	 */
	public static synchronized Date formatarAnoMes(String data) {
		try {
			// "201809" parses to the first day of that month at 00:00. Returns null on a
			// ParseException.
			return FORMAT_ANO_MES.parse(data);
		} catch (ParseException e) {
			System.err.println(e.getMessage());
		}
		return null;
	}

	/**
	 * formata uma data (hora:minuto). <br>Exemplo:<br>16:20
	 * @param data {@link Date}
	 * @return
	 */
	public static synchronized String formatarHoraMinuto(Date data) {
		return FORMAT_HORA_MINUTO.format(data);
	}

	/**
	 * formata uma data (hora:minuto:segundo). <br>Exemplo:<br>18:00:55
	 * @param data {@link Date}
	 * @return String
	 */
	public static synchronized String formatarHoraMinutoSegundo(Date data) {
		return FORMAT_HORA_MINUTO_SEGUNDO.format(data);
	}

	/**
	 * A dataHora2 é posterior que a dataHora1. Use apenas HORA. É muito importante informar as datas com o mesmo dia, mes e ano <br>
	 * Exemplo: data1 14:20<br>
	 * 		   data2 14:20<br>
	 * retorna false. Se a data2 fosse as 14:21, retornaria true.
	 * @param dataHora1  {@link Date}
	 * @param dataHora2  {@link Date}
	 * @return boolean
	 */
	public static synchronized boolean isHoraPosterior(Date dataHora1, Date dataHora2) {
		try {
			// Formatting to HH:mm and parsing back drops the date, the seconds and the
			// milliseconds. Only hour and minute are compared, so 14:20:59 and 14:20:01 count as
			// equal.
			Date dtHr1 = FORMAT_HORA_MINUTO.parse(formatarHoraMinuto(dataHora1));
			Date dtHr2 = FORMAT_HORA_MINUTO.parse(formatarHoraMinuto(dataHora2));
			return dtHr2.after(dtHr1);
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * A dataHora2 é anterior que a dataHora1. Use apenas HORA. É muito importante informar as datas com o mesmo dia, mes e ano <br>
	 * Exemplo: data1 14:20 <br>
	 * 		   data2 14:20 <br>
	 * retorna false. <br>Se a data2 fosse as 14:19, retornaria true.
	 * @param dataHora1  {@link Date}
	 * @param dataHora2  {@link Date}
	 * @return boolean
	 */
	public static synchronized boolean isHoraAnterior(Date dataHora1, Date dataHora2) {
		try {
			// Only hour and minute are compared. Equal times return false here.
			Date dtH1 = FORMAT_HORA_MINUTO.parse(formatarHoraMinuto(dataHora1));
			Date dtH2 = FORMAT_HORA_MINUTO.parse(formatarHoraMinuto(dataHora2));
			return dtH2.before(dtH1);
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * A dataHora2 é posterior ou igual que a dataHora1. Use apenas HORA. É muito importante informar as datas com o mesmo dia, mes e ano <br>
	 * @param dataHora1  {@link Date}
	 * @param dataHora2  {@link Date}
	 * @return boolean
	 */
	public static synchronized boolean isHoraPosteriorIgual(Date dataHora1, Date dataHora2) {
		try {
			Date dtHr1 = FORMAT_HORA_MINUTO.parse(formatarHoraMinuto(dataHora1));
			Date dtHr2 = FORMAT_HORA_MINUTO.parse(formatarHoraMinuto(dataHora2));
			// Equal hour and minute returns true.
			if (dtHr2.compareTo(dtHr1) >= 0){ 
				return true;
			}
			return false;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * A dataHora2 é anterior ou igual que a dataHora1. Use apenas HORA. É muito importante informar as datas com o mesmo dia, mes e ano <br>
	 * @param dataHora1  {@link Date}
	 * @param dataHora2  {@link Date}
	 * @return boolean
	 */
	public static synchronized boolean isHoraAnteriorIgual(Date dataHora1, Date dataHora2) {
		try {
			Date dtH1 = FORMAT_HORA_MINUTO.parse(formatarHoraMinuto(dataHora1));
			Date dtH2 = FORMAT_HORA_MINUTO.parse(formatarHoraMinuto(dataHora2));
			// Equal hour and minute returns true.
			if (dtH2.compareTo(dtH1) <= 0){
				return true;
			}
			return false;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * A data1 é igual da data2? Use apenas DIA, MES, ANO. <br>
	 * Exemplo: data1 04/04/2012<br>
	 * 		   data2 04/04/2012<br>
	 * @param data1  {@link Date}
	 * @param data2  {@link Date}
	 * @return boolean
	 */
	public static synchronized boolean diaIgual(Date data1, Date data2) {
		try {
			// The round trip through dd/MM/yyyy sets both values to local midnight, so the time of
			// day never affects the result.
			Date teste1 = FORMAT_PADRAO_BR.parse(formatar(data1));
			Date teste2 = FORMAT_PADRAO_BR.parse(formatar(data2));
			if (teste1.compareTo(teste2) == 0){
				return true;
			}
			return false;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * A data1 é posterior a data2? Use apenas DIA, MES, ANO IGNORE OS MILLIS.<br>
	 * Exemplo: <br>
	 * 	data1 04/04/2012 00:00:00:000<br>
	 * 	data2 05/04/2012 00:00:00:000<br>
	 * @param data1  {@link Date}
	 * @param data2  {@link Date}
	 * @return boolean
	 */
	public static synchronized boolean diaPosterior(Date data1, Date data2) {
		try {
			// Only day, month and year are compared. The same day returns false.
			Date teste1 = FORMAT_PADRAO_BR.parse(formatar(data1));
			Date teste2 = FORMAT_PADRAO_BR.parse(formatar(data2));
			return teste1.after(teste2);
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * A dataHora1 é anterior a data2? Use apenas DIA, MES, ANO <br>
	 * Exemplo: <br>
	 * 	data1 04/04/2012 00:00:00:000<br>
	 * 	data2 05/04/2012 00:00:00:000<br>
	 * @param data1  {@link Date}
	 * @param data2  {@link Date}
	 * @return boolean
	 */
	public static synchronized boolean diaAnterior(Date data1, Date data2) {
		try {
			// Only day, month and year are compared. The same day returns false.
			Date teste1 = FORMAT_PADRAO_BR.parse(formatar(data1));
			Date teste2 = FORMAT_PADRAO_BR.parse(formatar(data2));
			return teste1.before(teste2);
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Avança a partir de hoje até o primeiro dia não útil.
	 * Se hoje já não for dia útil, retorna a data atual.
	 * @return {@link Date}
	 */
	public static synchronized Date getProximoSabado() {
		Date hoje = new Date();
		// Weekdays run from Monday to Friday, so starting on a weekday this stops on the first
		// Saturday after at most 5 steps. The current time of day is kept.
		while (isDiaUtil(hoje)) {
			hoje = FacadeData.adicionarDias(hoje,1);
		}
		return hoje;
	}

	/**
	 * Busca um intervalo de datas de hoje até hoje mais quantidadeDatas dias<br>
	 * Exemplo:<br>
	 * hoje 04/04/2012, quantidadeDatas 3<br>
	 * 	inicio: 04/04/2012<br>
	 * 	fim: 07/04/2012<br>
	 * Se quantidadeDatas for menor ou igual a zero, inicio e fim são hoje.
	 * @param quantidadeDatas int
	 * @return {@link IntervaloData}
	 */
	public static IntervaloData getIntervaloDatasDeHoje(int quantidadeDatas) {
		// Two separate new Date() calls can differ by a few milliseconds.
		if (quantidadeDatas <= 0) {
			return new IntervaloData(new Date(),new Date());
		}
		Date hoje = new Date();
		Date proximo = hoje;
		// Same result as adicionarDias(hoje, quantidadeDatas). Both ends keep the current time of
		// day.
		for (int i = 1; i <= quantidadeDatas; i++) {
			proximo = FacadeData.adicionarDias(proximo,1);
		}
		return new IntervaloData(hoje,proximo);
	}

	/**
	 * Adiciona dias a uma data
	 * @param valor {@link Date}
	 * @param dias int
	 * @return {@link Date}
	 */
	public static Date adicionarDias(Date valor, int dias) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(valor);
		// Calendar.add carries over month and year boundaries: 30/01 plus 3 days gives 02/02. A
		// negative dias moves backwards.
		calendar.add(Calendar.DAY_OF_MONTH, dias);
		return calendar.getTime();
	}

	/**
	 * Remove dias de uma data.
	 * Exemplo data 10/10/1750 10:10:10
	 * =>  remover 3 dias 07/10/1750 10:10:10
	 * @param valor {@link Date}
	 * @param dias int
	 * @return {@link Date}
	 */
	public static Date removerDias(Date valor, int dias) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(valor);
		calendar.add(Calendar.DAY_OF_MONTH, -dias);
		return calendar.getTime();
	}

	/**
	 * Adiciona quantidade de meses desejado.
	 * @param valor {@link Date}
	 * @param meses int
	 * @return {@link Date}
	 */
	public static Date adicionarMeses(Date valor, int meses) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(valor);
		// The day is clamped to the target month: 31/01 plus 1 month gives 28/02 in a non-leap
		// year.
		calendar.add(Calendar.MONTH, meses);
		return calendar.getTime();
	}
 
	/**
	 * remover quantidade de meses desejado.
	 * @param valor {@link Date}
	 * @param meses int
	 * @return {@link Date}
	 *   Exemplo data 10/10/1750 10:10:10
	 * =>  remover 3 meses 10/07/1750 10:10:10
	 */
	public static Date removerMeses(Date valor, int meses) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(valor);
		calendar.add(Calendar.MONTH, -meses);
		return calendar.getTime();
	}

	/**
	 * remover quantidade de meses desejado e retorna o primeiro dia deste mes.
	 * Exemplo 23/12/2015 - remover 3 meses. ficara 23/9/2015 e ira retornar o primeiro dia deste mes, ou seja 01/09/2015
	 * @param valor {@link Date}
	 * @param meses int
	 * @return {@link Date}
	 */
	public static Date removeMesERetornaPrimeiroDia(Date valor, int meses) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(valor);
		calendar.add(Calendar.MONTH,-meses);
		// set(y, m, d) changes only the date. The hour, minute, second and millisecond of valor
		// are kept.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		return calendar.getTime();
	}

	/**
	 * remover quantidade de meses desejado e retorna o ultimo dia deste mes.
	 * Exemplo 23/12/2015 - remover 3 meses. ficara 23/9/2015 e ira retornar o ultimo dia deste mes, ou seja 30/09/2015
	 * @param valor {@link Date}
	 * @param meses int
	 * @return {@link Date}
	 */
	public static Date removeMesERetornaUltimoDia(Date valor, int meses) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(valor);
		calendar.add(Calendar.MONTH,-meses);
		// getActualMaximum is read after the month is moved, so the length of the target month is
		// used. Example: 31/03 minus 1 month gives 28/02, or 29/02 in a leap year.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar.getTime();
	}

	/**
	 * Calcula a idade em anos completos a partir de uma data de nascimento.
	 * @param data yyyy-MM-dd
	 * @return int  
	 */
	public static int getIdade(String data){

		// Fixed positions require exactly the yyyy-MM-dd layout. A shorter string throws
		// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		int y = Integer.parseInt(data.substring(0, 4));
		int m = Integer.parseInt(data.substring(5, 7));
		int d = Integer.parseInt(data.substring(8, 10));
		Calendar cal = new GregorianCalendar(y, m - 1, d);
		Calendar now = new GregorianCalendar();

		int res = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);

		// One year is subtracted while this year's birthday has not arrived yet. Example: born on
		// 15/09 and today is 14/09, so the year difference minus 1.
		if (cal.get(Calendar.MONTH) > now.get(Calendar.MONTH)/*
				* Also takes care of if they
				* haven't had their
				* birthday yet this year
				*/
				|| (cal.get(Calendar.MONTH) == now.get(Calendar.MONTH)
				&& cal.get(Calendar.DAY_OF_MONTH) > now
				.get(Calendar.DAY_OF_MONTH))) {
			res--;
		}

		return res;
	}

	/**
	 * Verifica se a data está em um dia util (segunda a sexta)
	 * @param data {@link Date}
	 * @return boolean
	 */
	public static boolean isDiaUtil(Date data) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);

		// Uses the default time zone, so a Date near midnight can fall on a different weekday in
		// another zone.
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
				|| cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			return false;
		}
		return true;
	}

	/**
	 * Verifica se a data está em um dia não util (sábado ou domingo)
	 * @param data {@link Date}
	 * @return boolean
	 */
	public static boolean isDiaNaoUtil(Date data) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);

		int diaSemana = cal.get(Calendar.DAY_OF_WEEK);
		if (diaSemana == Calendar.SATURDAY || diaSemana == Calendar.SUNDAY) {
			return true;
		}
		return false;
	}

	/**
	 * Informa se a data inical é mais recente de que a final.
	 * Exemplo inicial: 02/10/2010<br>
	 *	final 01/10/2010<br>
	 * @param dataInicial {@link Date}
	 * @param dataFinal {@link Date}
	 * @return boolean
	 */
	public static boolean isDataPosterior(Date dataInicial, Date dataFinal) {
		// Strict comparison: equal instants return false.
		return dataInicial.compareTo(dataFinal) > 0;
	}

	/**
	 * Fabrica uma data desejada com as informacoes.
	 * 
	 * @param dia O dia
	 * @param mes O mes
	 * @param ano O ano
	 * @param hora A hora
	 * @param minuto O minuto
	 * @param segundo O segundo
	 * @return A data fabricada.
	 */
	public static Date fabricar(Integer dia, Integer mes, Integer ano, Integer hora, Integer minuto, Integer segundo) {
		Calendar cal = Calendar.getInstance();
		if (dia != null) {
			cal.set(Calendar.DATE, dia);
		}
		if (mes != null) {
			// mes is a 0-based Calendar month. Fields passed as null keep the current instant's
			// value, including the milliseconds.
			cal.set(Calendar.MONTH, mes);
		}
		if (ano != null) {
			cal.set(Calendar.YEAR, ano);
		}
		if (hora != null) {
			cal.set(Calendar.HOUR_OF_DAY, hora);
		}
		if (minuto != null) {
			cal.set(Calendar.MINUTE, minuto);
		}
		if (segundo != null) {
			cal.set(Calendar.SECOND, segundo);
		}

		// Fields are resolved leniently here: day 31 with mes 1 rolls over into March.
		return cal.getTime();
	}

	/**
	 * Zera a hora do timestmap de uma Data. Ele pega o insere a data no formato padrão dd/MM/yyyy e entao retorna este formato em data, ou seja
	 * o formato sera convertido, ficando apenas a data.
	 * <br>
	 * Exemplo: <b>data</b> 09/07/1750 10:20:30 segundo e milliseg.<br>
	 * <b>Retorno:</b> 09/07/1750 00:00:00 e 00:00 milliseg.<br>
	 * @param data {@link Date}
	 * @return Date Data zerada com apenas a dataS.
	 */
	public static synchronized Date zerarHora(Date data) {		
		// The null check comes first so a null date fails here rather than inside the formatter.
		if (data == null) {
			throw new IllegalArgumentException("Data é obrigatório.");
		}

		try {
			// Returns local midnight of the same day. Any failure is swallowed and null is
			// returned.
			return FORMAT_PADRAO_BR.parse(FORMAT_PADRAO_BR.format(data));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 
	}

	/**
	 * Formata data completa com hora minutos segundos<br>
	 * <b>02/02/2019 14:20:20</b>
	 * <br>
	 * @param data {@link Date}
	 */
	public static synchronized String formatarCompleto(Date data) {
		return FORMAT_DATA_HORA.format(data);
	}

	/**
	 * Retorna o primeiro dia do mes com o ano atual (mes de 0 a 11)<br>
	 * Exemplo: date atual 12/09/2016 mes = 5<br>
	 * data gerada = 01/06/2016.
	 * @param mes
	 * @return {@link Date}
	 */
	public static Date getPrimeiroDiaMes(Integer mes){
		Calendar c1 = Calendar.getInstance(); 
		// The day is set to 1 before the month. Without it, on the 31st, asking for June (mes 5)
		// would resolve to 31 June and roll over to 1 July.
		c1.set(Calendar.DAY_OF_MONTH, 1);
		// mes is 0-based. Out-of-range values roll into other years, so 12 gives January of the
		// next year.
		c1.set(Calendar.MONTH, mes);
		c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMinimum(Calendar.DAY_OF_MONTH));
		return c1.getTime(); 
	}

	/**
	 * Retorna o ultimo dia do mes com o ano atual (mes de 0 a 11)<br>
	 * Exemplo: date atual 12/09/2016 mes = 5<br>
	 * data gerada = 30/06/2016.
	 * @param mes
	 * @return {@link Date}
	 */
	public static Date getUltimoDiaMes(Integer mes){
		Calendar c1 = Calendar.getInstance(); 
		// Day 1 first, as in getPrimeiroDiaMes, so the month is not rolled over before
		// getActualMaximum reads its length.
		c1.set(Calendar.DAY_OF_MONTH, 1);
		c1.set(Calendar.MONTH, mes);
		c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c1.getTime(); 
	}

	/**
	 * Retorna o primeiro dia do mes (0 a 11) e ano <br>
	 * Exemplo: mes = 5 - ano 2010<br>
	 * data gerada = 01/06/2010<br>
	 * @param mes
	 * @param year
	 * @return {@link Date}
	 */
	public static Date getPrimeiroDiaMes(Integer mes, Integer year){
		Calendar c1 = Calendar.getInstance();
		// Day 1 first keeps the requested month from rolling over when today is the 29th to 31st.
		c1.set(Calendar.DAY_OF_MONTH, 1);
		c1.set(Calendar.MONTH, mes);
		c1.set(Calendar.YEAR, year);
		c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMinimum(Calendar.DAY_OF_MONTH));
		return c1.getTime(); 
	}

	/**
	 * Retorna o ultimo dia do mes (0 a 11) e ano <br>
	 * Exemplo: mes = 5 - ano 2010<br>
	 * data gerada = 30/06/2010<br>
	 * @param mes
	 * @param year
	 * @return {@link Date}
	 */
	public static Date getUltimoDiaMes(Integer mes, Integer year){
		Calendar c1 = Calendar.getInstance();
		// Day 1 first keeps the month from rolling over before its last day is measured.
		c1.set(Calendar.DAY_OF_MONTH, 1);
		c1.set(Calendar.MONTH, mes);
		c1.set(Calendar.YEAR, year);
		c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c1.getTime(); 
	}

	/**
	 * retorna o primeiro dia do mes atual ano atual<br>
	 * Exemplo:levar date 12/09/2016<br>
	 * data gerada 01/09/2016 - desprezando os campos<br>
	 * @return {@link Date}
	 */
	public static Date getPrimeiroDiaMes(){
		Calendar c1 = Calendar.getInstance(); 
		// Only the day changes. The current time of day is kept.
		c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMinimum(Calendar.DAY_OF_MONTH));
		return c1.getTime(); 
	}

	/**
	 * Subtrai 12 meses da data de referência e retorna o ultimo dia desse mes.<br>
	 * Exemplo: 15/09/2016 - data gerada 30/09/2015<br>
	 * @param dataReferencia Date
	 * @return Date
	 */
	public static Date menosUmAno(Date dataReferencia){
		Calendar c1 = Calendar.getInstance(); 
		c1.setTime(dataReferencia);
		c1.add(Calendar.MONTH,-12);
		// Moves back 12 months, then to the last day of that month: 15/09 gives 30/09 of the
		// previous year, and 29/02 gives 28/02.
		c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c1.getTime(); 
	}

	/**
	 * Gera uma data de acordo com os parametros.
	 * @param dia 1-31
	 * @param mes 0-11
	 * @param ano yyyy
	 * @return Data.
	 */
	public static Date gerarData(int dia, int mes, int ano) {
		Calendar calendar = Calendar.getInstance();
		// mes is 0-based. The fields are resolved together in getTime, so day 31 with mes 1 rolls
		// over into March. The time of day comes from now.
		calendar.set(Calendar.DATE, dia);
		calendar.set(Calendar.MONTH, mes);
		calendar.set(Calendar.YEAR, ano);
		return calendar.getTime();
	}

	/**
	 * Pega a data de hoje com a hora zerada.
	 * @return Date Data zerada de hoje com apenas dia mes ano.
	 */
	public static synchronized Date getDataSemHoras() {
		try {
			// Today at local midnight, or null after a ParseException.
			return FORMAT_PADRAO_BR.parse(FORMAT_PADRAO_BR.format(new Date()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Date gerarHora(int hora, int min, Date data) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		// Seconds and milliseconds are kept from data.
		calendar.set(Calendar.HOUR_OF_DAY, hora);
		calendar.set(Calendar.MINUTE, min);
		return calendar.getTime();
	}
	
	public static Date gerarHora(int hora, int min) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Seconds and milliseconds are kept from the current instant.
		calendar.set(Calendar.HOUR_OF_DAY, hora);
		calendar.set(Calendar.MINUTE, min);
		return calendar.getTime();
	}
	
	public static Integer getAno(Date data) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		return calendar.get(Calendar.YEAR);
	}
	
	/**
	 * Retorna o mes da data de 1 a 12.
	 * @param data
	 * @return mes
	 */
	public static Integer getMes(Date data) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		// Calendar.MONTH is 0-based. Adding 1 gives 1 to 12, unlike the 0-based mes expected by
		// getPrimeiroDiaMes and gerarData.
		return calendar.get(Calendar.MONTH)+1;
	}
	
	/**
	 * Retorna o nome do mes de 1 a 12.
	 * @param mes
	 * @return nome do mes
	 */
	public static String getNomeMes(Integer mes) {
		// Expects 1 to 12. Other values throw IllegalArgumentException, and a null is unboxed and
		// throws NullPointerException.
		switch (mes) {
		case 1:
			return "Janeiro";
		case 2:
			return "Fevereiro";
		case 3:
			return "Março";
		case 4:
			return "Abril";
		case 5:
			return "Maio";
		case 6:
			return "Junho";
		case 7:
			return "Julho";
		case 8:
			return "Agosto";
		case 9:
			return "Setembro";
		case 10:
			return "Outubro";
		case 11:
			return "Novembro";
		case 12:
			return "Dezembro";
		default:
			throw new IllegalArgumentException("Esse mes não existe xuxu - " + mes);
		}
	}
	
	/**
	 * Calcula o número de dias entre duas datas.
	 * 
	 * @param dataMenor uma data qualquer
	 * @param dataMaior outra data qualquer
	 * @return O número de dias entre as duas datas.
	 */
	public static int calcularDias(final Date dataMenor, final Date dataMaior)
	{
		// Time which the delta is measured from
	    GregorianCalendar startTime = new GregorianCalendar();
	    // Time which the delta is measured to
	    GregorianCalendar endTime = new GregorianCalendar();
	    // Working calendar
	    GregorianCalendar curTime = new GregorianCalendar();
	    // Base calendar
	    GregorianCalendar baseTime = new GregorianCalendar();

	    startTime.setTime(dataMenor);
	    endTime.setTime(dataMaior);
	    // Sign applied to the days counted over whole months
	    int  difMultiplier = 1;
	    // Reverse the direction of the delta if the dates are
	    // out of order
	    if(dataMenor.compareTo(dataMaior) < 0) {
	      baseTime.setTime(dataMaior);
	      curTime.setTime(dataMenor);
	      difMultiplier = 1;
	    } else {
	      baseTime.setTime(dataMenor);
	      curTime.setTime(dataMaior);
	      difMultiplier = -1;
	    }
	    int resultYears = 0;
	    int resultMonths = 0;
	    int resultDays = 0;
	    
	    // Adds the length of each whole month from the earlier month up to the later month, then
	    // adds the day-of-month difference below. Time of day is ignored. Example: 10/01 to 05/03
	    // in a non-leap year gives 31 + 28 + (5 - 10) = 54. With the arguments swapped it gives
	    // -59 + 5 = -54.
	    while((curTime.get (Calendar.YEAR) < baseTime.get (Calendar.YEAR)) ||
	    	  (curTime.get(Calendar.MONTH) < baseTime.get(Calendar.MONTH))) {
	      // As log as the current time is less than the basetime
	      // Compute the maximum days in the current month
	      int  maxDay = curTime.getActualMaximum(Calendar.DAY_OF_MONTH);
	      // Add the number of days in the month to the months result
	      resultMonths += maxDay;
	      // Increment the calendar month by one
	      curTime.add(Calendar.MONTH, 1);
	    }
	    // Convert the number of months to a positive or negative value
	    resultMonths *= difMultiplier;
	    // The day difference uses the original argument order, so swapping the arguments flips the
	    // sign of the whole result.
	    resultDays +=  endTime.get (Calendar.DAY_OF_MONTH) - startTime.get (Calendar.DAY_OF_MONTH);
	    return(resultYears + resultMonths + resultDays);
	  }
}
