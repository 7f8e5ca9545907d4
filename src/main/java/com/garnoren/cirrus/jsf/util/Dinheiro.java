package com.garnoren.cirrus.jsf.util;

import com.garnoren.cirrus.util.Mascara;
import com.garnoren.cirrus.util.validacao.Val;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 *
 * Utilitário para conversões para trabalhar com moeda real.
 * 
 */
public final class Dinheiro {
    /**
     * The pattern uses pt-BR symbols, so "." groups thousands and "," separates decimals, with at
     * most two decimals. For example, 1234.5 formats as "1.234,5". The formats are not
     * thread-safe, so the methods that use them are synchronized.
     */
    private static final DecimalFormat DF = new DecimalFormat("#,###.##", new DecimalFormatSymbols(new Locale("pt", "BR")));
    private static final NumberFormat DF2 = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
    
    private Dinheiro() {
        
    }
    
    /*
     * Cria um objeto BigDecimal a partir da string.
     */
    public static synchronized BigDecimal stringToBigDecimal(String valor) throws ParseException {
        // This flag makes parse return BigDecimal, which the cast below depends on. It is set on
        // the shared static DF.
        Dinheiro.DF.setParseBigDecimal(true);
        return (BigDecimal) Dinheiro.DF.parse(valor);
    }
    
    /*
     * Cria uma string plana a partir do objeto BigDecimal.
     */
    public static synchronized String bigDecimalToString(BigDecimal valor) throws ParseException {
        return Dinheiro.DF.format(valor);
    }
    
    /*
     * Retorna o valor formatado.
     */
    public static synchronized String formatar(BigDecimal valor) {
        return Dinheiro.DF2.format(valor);
    }
    
    /*
     * Converte um valor para BigDecimal.
     */
    public static BigDecimal conveterValor(String valor) {
        // Empty input yields zero instead of failing. Otherwise the unmasked, trimmed text must be
        // a plain decimal, or the BigDecimal constructor throws NumberFormatException.
        if(!Val.vazio(valor)){
            valor = Mascara.retirarMascaraValor(valor).trim();
            return new BigDecimal(valor);
        }else{
            return new BigDecimal(0);
        }
    }
    
}
