/*
 * Checks that the captcha service writes a decodable image to the given stream and returns a
 * four-digit token, that it fails without a stream, and that both generators return the requested
 * length from their character sets.
 */
package com.garnoren.cirrus.infra.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnoren.cirrus.infra.captcha.servico.Captcha;
import com.garnoren.cirrus.infra.captcha.servico.GeradorLetraNumeroImp;
import com.garnoren.cirrus.infra.captcha.servico.GeradorNumeroImp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class CaptchaTest {

	@Test
	public void gerarCaptchaEscreveJpeg() throws Exception {
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		// The token is the return value and the image goes to saida, so the bytes are read back
		// only after the call returns.
		String token = new Captcha().gerarCaptcha(saida);
		assertTrue(token.matches("\\d{4}"));
		// ImageIO.read returns null for bytes it cannot decode, so output that is not an image
		// fails with a NullPointerException rather than a width mismatch.
		assertEquals(150, ImageIO.read(new ByteArrayInputStream(saida.toByteArray())).getWidth());
	}

	@Test(expected = Exception.class)
	public void semSaida() throws Exception {
		new Captcha().gerarCaptcha(null);
	}

	@Test
	public void geradores() {
		assertTrue(new GeradorNumeroImp().gerar(6).matches("\\d{6}"));
		assertTrue(new GeradorLetraNumeroImp().gerar(20).matches("[0-9a-z]{20}"));
	}
}
