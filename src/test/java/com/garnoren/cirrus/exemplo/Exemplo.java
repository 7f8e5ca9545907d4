/*
 * Prints masked and checked documents, a money value and a date for a reader to compare by eye;
 * nothing here is asserted.
 */
package com.garnoren.cirrus.exemplo;

import com.garnoren.cirrus.util.Mascara;
import com.garnoren.cirrus.util.facades.FacadeData;
import com.garnoren.cirrus.util.validacao.Val;

import java.math.BigDecimal;

/**
 * Exemplo de uso da biblioteca: máscaras, validações e datas.
 */
public class Exemplo {

	public static void main(String[] args) {
		String cpf = Mascara.setMaskCpf("52998224725");
		System.out.println("CPF " + cpf + " válido: " + Val.cpf(cpf));
		String cnpj = Mascara.setMaskCnpj("11222333000181");
		System.out.println("CNPJ " + cnpj + " válido: " + Val.cnpj(cnpj));
		// The repeated-digit rule in Val rejects this before any check-digit sum is made, so it
		// prints false.
		System.out.println("CPF 111.111.111-11 válido: " + Val.cpf("111.111.111-11"));
		System.out.println("Valor: R$ " + Mascara.setMaskDinheiro(new BigDecimal("1234.5")));
		System.out.println("Data: " + FacadeData.formatar(FacadeData.gerarData(17, 11, 2026)));
	}
}
