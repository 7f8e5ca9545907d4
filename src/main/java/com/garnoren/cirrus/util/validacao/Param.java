package com.garnoren.cirrus.util.validacao;

import com.garnoren.cirrus.infra.exceptions.NegocioException;

import java.util.Collection;

/**
 * Validador de parametros de metodos.
 */
public final class Param {

    /**
     * Appended to the parameter name: "Nome" gives "Nome é obrigatório.".
     */
    private final static String OBG = " é obrigatório.";

    /**
     * Construtor privado
     */
    private Param() {
        throw new UnsupportedOperationException();
    }

    /**
     * Validar paranetros de metodos
     *
     * @param param1
     * @param nome1
     * @throws NegocioException
     */
    public static void validar(Object param1, String nome1) throws NegocioException {
        MsgErro erros = new MsgErro();

        Param.validarItem(param1, nome1, erros);

        // Every parameter is checked before this, so one exception lists all missing ones.
        erros.gerarErrosNegocio();
    }

    /**
     * Validar paranetros de metodos
     *
     * @param param1
     * @param nome1
     * @param param2
     * @param nome2
     * @throws NegocioException
     */
    public static void validar(Object param1, String nome1, Object param2, String nome2) throws NegocioException {
        MsgErro erros = new MsgErro();

        Param.validarItem(param1, nome1, erros);
        Param.validarItem(param2, nome2, erros);

        erros.gerarErrosNegocio();
    }

    /**
     * Validar paranetros de metodos
     *
     * @param param1
     * @param nome1
     * @param param2
     * @param nome2
     * @param param3
     * @param nome3
     * @throws NegocioException
     */
    public static void validar(Object param1, String nome1, Object param2, String nome2, Object param3, String nome3) throws NegocioException {
        MsgErro erros = new MsgErro();

        Param.validarItem(param1, nome1, erros);
        Param.validarItem(param2, nome2, erros);
        Param.validarItem(param3, nome3, erros);

        erros.gerarErrosNegocio();
    }

    /**
     * Valida item
     *
     * @param item
     * @param texto
     * @param erros
     */
    private static void validarItem(Object item, String texto, MsgErro erros) {
        // The casts pick the Collection and String overloads of Val.vazio, since Java chooses an
        // overload by static type and would otherwise always use the Object one. Null matches no
        // instanceof and falls to the Object overload.
        if (item instanceof Collection) {
            if (Val.vazio((Collection<?>) item)) {
                erros.adicionar(texto + Param.OBG);
            }
        } else if (item instanceof String) {
            if (Val.vazio((String) item)) {
                erros.adicionar(texto + Param.OBG);
            }
        } else if (Val.vazio(item)) {
            erros.adicionar(texto + Param.OBG);
        }
    }
}
