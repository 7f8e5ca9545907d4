/*
 * Checks that the captcha servlet writes a no-cache image and keeps its token in the session. It
 * then checks that CirrusCaptchaToken accepts only the right answer, only once, and refuses a
 * blank answer or a request without that session.
 */
package com.garnoren.cirrus.infra.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garnoren.cirrus.infra.captcha.web.CirrusCaptchaServlet;
import com.garnoren.cirrus.infra.captcha.web.CirrusCaptchaToken;
import com.garnoren.cirrus.util.WebUtils;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CaptchaServletTest {

	@After
	public void encerrar() {
		WebUtils.removeWebUtil();
	}

	@Test
	public void imagemETokenNaSessao() throws Exception {
		final MockHttpServletResponse res = new MockHttpServletResponse();
		// como um contêiner: sem sessão, ela não é criada depois de enviada a resposta
		MockHttpServletRequest req = new MockHttpServletRequest("GET", "/captcha") {
			@Override
			public HttpSession getSession(boolean criar) {
				// Throwing here fails the test if the servlet first creates the session after the
				// image is written. The token must therefore be stored before the response
				// commits.
				if (criar && res.isCommitted() && super.getSession(false) == null) {
					throw new IllegalStateException("Resposta já enviada");
				}
				return super.getSession(criar);
			}
		};
		new CirrusCaptchaServlet().service(req, res);
		assertEquals("no-cache", res.getHeader("Cache-Control"));
		assertEquals(150, ImageIO.read(new ByteArrayInputStream(res.getContentAsByteArray())).getWidth());
		String token = (String) req.getSession().getAttribute("cirrus_captcha_token");

		WebUtils.setWebUtil(req, res);
		// A wrong answer returns false without using up the token, since the right answer passes
		// on the next call.
		assertFalse(CirrusCaptchaToken.validar(token + "0"));
		assertTrue(CirrusCaptchaToken.validar(token));
		try {
			// a mesma resposta não vale de novo
			CirrusCaptchaToken.validar(token);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Captcha Cirrus não foi armazenado na sessão"));
		}
		try {
			CirrusCaptchaToken.validar(" ");
			fail();
		} catch (Exception e) {
			assertEquals("Campo obrigatório - Captcha", e.getMessage());
		}
		// A fresh request has no session holding the token, so validation throws.
		WebUtils.setWebUtil(new MockHttpServletRequest(), res);
		try {
			CirrusCaptchaToken.validar(token);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Captcha Cirrus não foi armazenado na sessão"));
		}
	}
}
