package com.garnoren.cirrus.infra.criptografia.senha;

import com.garnoren.cirrus.util.validacao.Val;

import java.security.SecureRandom;
import java.util.Random;

public final class GeradorSenha {
    private GeradorSenha() {
        throw new UnsupportedOperationException();
    }

    /**
     * Gera uma senha com a quantidade de digitos hexadecimais informada
     * 
     * @param tamanho quantidade de digitos hexadecimais
     * @return senha gerada em hexadecimal
     */
    public static String gerarSenhaHex(int tamanho) {
        if (tamanho < 1)
            throw new IllegalArgumentException("Tamanho maior que 1 digito.");

        StringBuffer sb = new StringBuffer();

        final Random rand = new SecureRandom();
        for (int i = 0; i < tamanho; i++) {
            sb.append(Integer.toString((Math.abs(rand.nextInt()) % 16), 16));
        }

        return sb.toString();
    }

    public static String gerarSenha(String login, String senhaAntiga) {
        if (Val.vazio(login)) {
            throw new IllegalArgumentException("Login é obrigatório.");
        }
        if (Val.vazio(senhaAntiga)) {
            throw new IllegalArgumentException("Senha antida é obrigatório.");
        }

        String saida = "pwd";

        final Random random = new SecureRandom();
        // pegando aleatoriamente uma parte do login + senha antiga
        int i = random.nextInt(login.length());
        saida += login.concat(senhaAntiga).subSequence(i, i + 3);

        // a parte aleatória é que faz a senha difícil de adivinhar
        saida += gerarSenhaHex(8);
        return saida;

    }

}
