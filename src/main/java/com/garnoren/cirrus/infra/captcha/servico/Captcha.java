/*
 * Draws a random token as text on a solid 150x51 background, writes the image as JPEG to the given
 * stream and returns the token so the caller can check the answer later. The token comes from the
 * GeradorToken field, four digits by default from GeradorNumeroImp.
 */
package com.garnoren.cirrus.infra.captcha.servico;

import com.garnoren.cirrus.util.validacao.MsgErro;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.io.Serializable;

import javax.imageio.ImageIO;

public class Captcha implements Serializable {

	private int height = 51;
	private int width = 150;
	private int quantidade = 4;
	private String fonte = "Verdana";
	private int tamanhoFonte = 50;
	private GeradorToken geradorToken = new GeradorNumeroImp();

	/**
	 * @param outputStream OutputStream
	 * @return String
	 * @throws Exception
	 */
	public String gerarCaptcha(OutputStream outputStream) throws Exception {

		if (outputStream == null) {
			throw new Exception(MsgErro.obrigatorio("Imagem outputStream de saida do captcha"));
		}
		try {
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

			// fundo da imagem
			Graphics2D fundo = image.createGraphics();
			fundo.setColor(new Color(0, 59, 75));
			fundo.fillRect(0, 0, width, height);
			fundo.dispose();

			Graphics2D graphics = image.createGraphics();

			// gerando a string
			String token = geradorToken.gerar(quantidade);

			// Both gradient ends are white, so the text is painted solid white.
			GradientPaint gp = new GradientPaint(30, 30, Color.WHITE, 15, 25, Color.WHITE, true);
			graphics.setPaint(gp);
			Font font = new Font(fonte, Font.BOLD, tamanhoFonte);
			graphics.setFont(font);

			// The y value is the baseline of the text, not its top, so glyphs extend upward from
			// row 42.
			graphics.drawString(token, 2, 42);// de baixo pra cime

			graphics.dispose();

			// Writing the image to the output stream
			ImageIO.write(image, "jpeg", outputStream);

			// The stream is closed here, so nothing more can be written to it after the image.
			outputStream.close();

			return token;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including one from the stream, is rethrown as a plain Exception
			// carrying the original message.
			throw new Exception("Erro na geração da imagem captcha - " + e.getMessage());

		}
	}

}
