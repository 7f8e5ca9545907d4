/*
 * Builds a CNAB 240 segment A payment file by assigning public fields, exports it with
 * ExportadorLayoutTexto and checks fixed positions in its 240-character lines. It then imports the
 * file back with ImportadorLayoutTexto and compares the fields. A segment E reconciliation layout
 * makes the same round trip through a string. ocorrenciaToLista is checked for how it splits
 * occurrence codes.
 */
package com.garnoren.cirrus.infra.jal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnoren.cirrus.infra.jal.cnab240.Trailer;
import com.garnoren.cirrus.infra.jal.cnab240.conciliacao.segmento.e.DetalheConciliacaoE;
import com.garnoren.cirrus.infra.jal.cnab240.conciliacao.segmento.e.LayoutConciliacaoE;
import com.garnoren.cirrus.infra.jal.cnab240.pagamento.segmento.a.DetalheCnabA;
import com.garnoren.cirrus.infra.jal.cnab240.pagamento.segmento.a.LayoutCnabA;
import com.garnoren.cirrus.infra.jal.exportacao.ExportadorLayoutTexto;
import com.garnoren.cirrus.infra.jal.importacao.ImportadorLayoutTexto;
import com.garnoren.cirrus.util.facades.FacadeData;
import com.garnoren.cirrus.util.facades.FacadeFile;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

public class Cnab240Test {

	/**
	 * Fills every field of one detail record. registro becomes numeroRegistros and the seuNumero
	 * suffix, so 1 gives "DOC1". Empty strings and zeros still take their full width in the line.
	 */
	private static DetalheCnabA detalhe(long registro, String nome, String valor) {
		DetalheCnabA d = new DetalheCnabA();
		d.codigoLote = 1L;
		d.numeroRegistros = registro;
		d.tipoMovimento = 0L;
		d.codigoMovimento = 0L;
		d.banco = 1L;
		d.agencia = 1234L;
		d.digitoBanco = "5";
		d.contaCorrente = 98765L;
		d.digitoContaCorente = "0";
		d.digitoAgenciaConta = " ";
		d.nome = nome;
		d.seuNumero = "DOC" + registro;
		// Given a dd/MM/yyyy string, FacadeData.formatar returns a Date. Given a Date, it returns
		// the string again, as the import test uses.
		d.dataDebito = FacadeData.formatar("17/12/2026");
		d.tipoMoeda = "BRL";
		d.quantidadeModeda = BigDecimal.ZERO;
		d.valorDebito = new BigDecimal(valor);
		d.nossoNumero = "";
		d.valorReal = BigDecimal.ZERO;
		d.informacoes2 = "";
		d.codigoFinalDoc = "";
		d.codigoFinalTed = "";
		d.compFinalidadePgto = "";
		d.avisoPagador = 0L;
		// Two two-character codes, which ocorrenciaToLista splits into "00" and "BD".
		d.ocorrencias = "00BD";
		return d;
	}

	/**
	 * One batch: file header, batch header, two details, batch trailer and file trailer, six lines
	 * in all.
	 */
	static LayoutCnabA layout() {
		LayoutCnabA cnab = new LayoutCnabA();
		cnab.headerArquivo.empresaInscricao = 2L;
		cnab.headerArquivo.incricaoNumero = 11222333000181L;
		cnab.headerArquivo.convenio = "CONV01";
		cnab.headerArquivo.nomeEmpresa = "Empresa Ltda";
		cnab.headerArquivo.dataGeracao = FacadeData.formatar("16/12/2026");
		cnab.headerArquivo.sequencialArquivo = 7L;
		cnab.headerLote.codigoLote = 1L;
		cnab.headerLote.nomeEmpresa = "Empresa Ltda";
		cnab.headerLote.cidade = "Brasília";
		cnab.detalhes.add(detalhe(1, "José da Silva", "1234.56"));
		cnab.detalhes.add(detalhe(2, "Maria", "10"));
		cnab.trailerLote.codigoLote = 1L;
		// Counts and sum are given explicitly. The batch holds 4 records (header, two details,
		// trailer), the sum is 1234.56 + 10 = 1244.56, and the file trailer counts all 6 lines.
		cnab.trailerLote.qtdeRegistros = 4L;
		cnab.trailerLote.somatorioValores = new BigDecimal("1244.56");
		cnab.trailerArquivo.codigoLote = 9999L;
		cnab.trailerArquivo.tipoRegistro = 9L;
		cnab.trailerArquivo.qtdeLote = 1L;
		cnab.trailerArquivo.qtdeRegistros = 6L;
		return cnab;
	}

	@Test
	public void exportarPagamentoSegmentoA() throws Exception {
		ExportadorLayoutTexto exportador = new ExportadorLayoutTexto();
		// exportar with a path writes to that file. The string form must match the file text
		// exactly.
		File arquivo = exportador.exportar(FacadeFile.criarArquivoTemp().getPath(), layout());
		String texto = FacadeFile.carregarArquivoBuffer(arquivo.getPath()).toString();
		assertEquals(texto, exportador.exportarParaString(layout()).toString());
		// Records are separated by CR LF, and each must be exactly 240 characters.
		String[] linhas = texto.split("\r\n");
		assertEquals(6, linhas.length);
		for (String linha : linhas) {
			assertEquals(240, linha.length());
		}
		assertTrue(linhas[0], linhas[0].startsWith("08400000         211222333000181CONV01              00000 "));
		// Zero-based substring(143, 151) covers positions 144 to 151, where the generation date is
		// written as ddMMyyyy.
		assertEquals("16122026", linhas[0].substring(143, 151));
		// sequencialArquivo 7 is zero-filled to six digits.
		assertEquals("000007", linhas[0].substring(157, 163));
		assertTrue(linhas[1].startsWith("08400011C"));
		// Numbers are zero-filled on the left and text is space-padded on the right. For example,
		// agencia 1234 appears as "01234", and "José da Silva" is followed by spaces.
		assertTrue(linhas[2], linhas[2].startsWith("0840001300001A000   0010123450000000987650 José da Silva                 DOC1"));
		assertEquals("17122026BRL", linhas[2].substring(93, 104));
		// Money is written without a decimal point, scaled by 100 and zero-filled to 15 digits:
		// 1234.56 becomes "000000000123456", and 10 becomes "000000000001000".
		assertEquals("000000000123456", linhas[2].substring(119, 134));
		assertEquals("000000000001000", linhas[3].substring(119, 134));
		// The last ten characters hold the occurrences "00BD" padded with spaces.
		assertEquals("00BD      ", linhas[2].substring(230));
		// The batch trailer holds record count "000004" followed by the sum 1244.56 as
		// "000000000000124456", with two implied decimals.
		assertTrue(linhas[4].startsWith("08400015         000004000000000000124456"));
		assertTrue(linhas[5].startsWith("08499999         000001000006"));
	}

	@Test
	public void importarPagamentoEConciliacao() throws Exception {
		File arquivo = new ExportadorLayoutTexto().exportar(layout());
		LayoutCnabA cnab = new ImportadorLayoutTexto<LayoutCnabA>().importar(LayoutCnabA.class, arquivo.getPath());
		assertEquals("Empresa Ltda", cnab.headerArquivo.nomeEmpresa);
		assertEquals(Long.valueOf(11222333000181L), cnab.headerArquivo.incricaoNumero);
		assertEquals("16/12/2026", FacadeData.formatar(cnab.headerArquivo.dataGeracao));
		assertEquals("Brasília", cnab.headerLote.cidade);
		assertEquals(2, cnab.detalhes.size());
		DetalheCnabA jose = cnab.detalhes.get(0);
		assertEquals("José da Silva", jose.nome);
		// Import restores the two implied decimals. 10 comes back as 10.00, and BigDecimal.equals
		// compares scale, so the expected values are written with two decimals.
		assertEquals(new BigDecimal("1234.56"), jose.valorDebito);
		assertEquals("17/12/2026", FacadeData.formatar(jose.dataDebito));
		assertEquals(Long.valueOf(98765), jose.contaCorrente);
		assertEquals(Arrays.asList("00", "BD"), jose.ocorrenciaToLista());
		assertEquals(new BigDecimal("10.00"), cnab.detalhes.get(1).valorDebito);
		assertEquals(new BigDecimal("1244.56"), cnab.trailerLote.somatorioValores);
		assertEquals(Long.valueOf(6), cnab.trailerArquivo.qtdeRegistros);

		LayoutConciliacaoE extrato = new LayoutConciliacaoE();
		DetalheConciliacaoE lancamento = new DetalheConciliacaoE();
		lancamento.naturezaLancamento = "DPV";
		lancamento.dataLancamento = FacadeData.formatar("15/12/2026");
		lancamento.valorLancamento = new BigDecimal("99.90");
		lancamento.tipoLancamento = "D";
		lancamento.descricaoHistorico = "Tarifa";
		extrato.detalhes.add(lancamento);
		// trailerLote is left as LayoutConciliacaoE creates it. The last assertion expects its
		// record type 5 after the round trip.
		extrato.trailerArquivo = new Trailer();
		StringBuffer texto = new ExportadorLayoutTexto().exportarParaString(extrato);
		// The importer also takes a StringBuffer, so this round trip stays in memory.
		LayoutConciliacaoE lido = new ImportadorLayoutTexto<LayoutConciliacaoE>().importar(LayoutConciliacaoE.class, texto);
		DetalheConciliacaoE linha = lido.detalhes.get(0);
		// segmento was never assigned, yet it reads back as "E".
		assertEquals("E", linha.segmento);
		assertEquals("DPV", linha.naturezaLancamento);
		assertEquals(new BigDecimal("99.90"), linha.valorLancamento);
		assertEquals("15/12/2026", FacadeData.formatar(linha.dataLancamento));
		assertEquals("Tarifa", linha.descricaoHistorico);
		assertEquals(Long.valueOf(5), lido.trailerLote.tipoRegistro);
	}

	@Test
	public void ocorrencias() {
		DetalheCnabA d = new DetalheCnabA();
		assertTrue(d.ocorrenciaToLista().isEmpty());
		d.ocorrencias = "00BDX";
		assertEquals(Arrays.asList("00", "BD"), d.ocorrenciaToLista());
	}
}
