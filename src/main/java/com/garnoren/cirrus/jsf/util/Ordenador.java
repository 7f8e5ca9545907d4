/*
 * Base comparator for sorting table columns. Subclasses implement compare and pass each row's
 * column values to the matching ordenar overload. setConfiguracao must run before any comparison,
 * because every ordenar looks up the direction of the current coluna in mapa and unboxes it, which
 * throws NullPointerException if that column was never configured. Within a direction, values use
 * their natural compareTo, and nulls go first.
 */
package com.garnoren.cirrus.jsf.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Classe utilitária que realiza ordenação das colunas de uma tabela.
 * 
 */
public abstract class Ordenador<E> implements Comparator<E>, Serializable{
    /**
     * Column chosen by the last setConfiguracao call; its direction drives every ordenar call.
     */
    protected String coluna;
    /**
     * Date pattern used by ordenarData. It is a per-instance field, so each comparator owns its
     * formatter.
     */
    protected SimpleDateFormat formatar =  new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Direction per column name, where true means ascending because v1 is compared to v2.
     */
    private Map<String, Boolean> mapa = new HashMap<String, Boolean>();

    public final void setConfiguracao(final String coluna, final boolean ordem){
        this.coluna = coluna;
        // This replaces any earlier direction for the same column. Other columns keep theirs, so
        // getOrdemColuna can still report them.
        this.mapa.put(coluna, new Boolean(ordem));
    }

    public boolean getOrdemColuna(final String coluna) {
        final Boolean ordem = this.mapa.get(coluna);
        // A column that was never configured reads as false, the same value used for descending.
        return (ordem == null ? false : ordem.booleanValue());
    }

    public final int ordenar(final String v1, final String v2){
        // A null comes before any value and ties only with another null, here and in the
        // methods below, so the order stays consistent.
        if(v1 != null && v2 != null){
            int ordenar = 0;
            // For ascending, "b" against "a" gives a positive result and "b" sorts after. For
            // descending the operands swap, so the result is negative and "b" sorts first.
            if(this.mapa.get(this.coluna).booleanValue()){
                ordenar = v1.compareTo(v2);
            }else{
                ordenar = v2.compareTo(v1);
            }
            return ordenar;
        }else{
            // The null case does not depend on direction, so nulls stay first in descending order
            // too.
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
    }

    /**
     * This and the next overloads repeat the String logic using each type's own compareTo.
     */
    public final int ordenar(final Integer v1, final Integer v2){
        if(v1 != null && v2 != null){
            int ordenar = 0;
            if(this.mapa.get(this.coluna).booleanValue()){
                ordenar = v1.compareTo(v2);
            }else{
                ordenar = v2.compareTo(v1);
            }
            return ordenar;
        }else{
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
    }

    public final int ordenar(final Long v1, final Long v2){
        if(v1 != null && v2 != null){
            int ordenar = 0;
            if(this.mapa.get(this.coluna).booleanValue()){
                ordenar = v1.compareTo(v2);
            }else{
                ordenar = v2.compareTo(v1);
            }
            return ordenar;
        }else{
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
    }

    public final int ordenar(final Date v1, final Date v2){
        if(v1 != null && v2 != null){
            int ordenar = 0;
            if(this.mapa.get(this.coluna).booleanValue()){
                ordenar = v1.compareTo(v2);
            }else{
                ordenar = v2.compareTo(v1);
            }
            return ordenar;
        }else{
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
    }

    /**
     * BigDecimal.compareTo ignores scale, so 1.0 and 1.00 tie here.
     */
    public final int ordenar(final BigDecimal v1, final BigDecimal v2){
        if(v1 != null && v2 != null){
            int ordenar = 0;
            if(this.mapa.get(this.coluna).booleanValue()){
                ordenar = v1.compareTo(v2);
            }else{
                ordenar = v2.compareTo(v1);
            }
            return ordenar;
        }else{
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
    }

    public final int ordenar(final BigInteger v1, final BigInteger v2){
        if(v1 != null && v2 != null){
            int ordenar = 0;
            if(this.mapa.get(this.coluna).booleanValue()){
                ordenar = v1.compareTo(v2);
            }else{
                ordenar = v2.compareTo(v1);
            }
            return ordenar;
        }else{
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
    }

    /**
     * Strings in dd/MM/yyyy form are parsed and compared as dates, not as text. With text order,
     * day 10 of an early month would sort before day 20 of any month.
     */
    public final int ordenarData(final String v1, final String v2){
        if(v1 != null && v2 != null){
            Date d1;
            Date d2;
            try{
                d1 = this.formatar.parse(v1);
                d2 = this.formatar.parse(v2);
            }catch(ParseException ex){
                // If either string fails to parse, the pair is treated as equal.
                return 0;
            }
            int ordenar = 0;
            if(this.mapa.get(this.coluna).booleanValue()){
                ordenar = d1.compareTo(d2);
            }else{
                ordenar = d2.compareTo(d1);
            }
            return ordenar;
        }else{
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
    }

    public final int ordenarDinheiro(final String v1, final String v2){
        if(v1 != null && v2 != null){
            // The BigDecimal constructor needs a plain number with "." as the decimal point. A
            // grouped "1.234,56" throws NumberFormatException. Numerically, "10" sorts after
            // "9.5", while text order would put it first.
            final BigDecimal d1 = new BigDecimal(v1);
            final BigDecimal d2 = new BigDecimal(v2);
            int ordenar = 0;
            if(this.mapa.get(this.coluna).booleanValue()){
                ordenar = d1.compareTo(d2);
            }else{
                ordenar = d2.compareTo(d1);
            }
            return ordenar;
        }else{
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
    }

}
