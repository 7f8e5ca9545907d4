/*
 * Serves a fresh captcha image on each GET and stores its token in the HTTP session under
 * CAPTCHA_KEY, where CirrusCaptchaToken later compares it with the user's answer.
 */
package com.garnoren.cirrus.infra.captcha.web;

import com.garnoren.cirrus.infra.captcha.servico.Captcha;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public final class CirrusCaptchaServlet extends HttpServlet {

    static final String CAPTCHA_KEY = "cirrus_captcha_token";

    private Captcha captcha = new Captcha();

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException {
        // These headers stop browsers and proxies from caching, so each request shows a new image
        // that matches the token in the session.
        res.setHeader("Cache-Control", "no-cache");
        res.setDateHeader("Expires", 0);
        res.setHeader("Pragma", "no-cache");
        res.setDateHeader("Max-Age", 0);

        try {

            // A sessão é criada antes da imagem: depois de enviada a resposta, o contêiner não
            // cria mais a sessão.
            HttpSession session = req.getSession(true);
            String token = captcha.gerarCaptcha(res.getOutputStream());

            // Stored only after the image was written successfully; on failure the session keeps
            // any earlier token.
            session.setAttribute(CAPTCHA_KEY, token);

        } catch (Exception e) {
            e.printStackTrace();
            res.getOutputStream().print("Erro na captcha");
        }

    }

}
