/*
 * Strategy that creates a captcha token of the requested length.
 */
package com.garnoren.cirrus.infra.captcha.servico;

import java.io.Serializable;

public interface GeradorToken extends Serializable {

    public String gerar(int quantidade);

}
