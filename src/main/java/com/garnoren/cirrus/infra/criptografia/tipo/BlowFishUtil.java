/*
 * Encrypts and decrypts strings with Blowfish, using the UTF-8 bytes of a ChaveSecreta as key.
 * Ciphertext travels as text, each byte in signed decimal followed by a semicolon, and
 * descriptografar parses that back before decrypting, so both sides need the same key and format.
 */
package com.garnoren.cirrus.infra.criptografia.tipo;

import com.garnoren.cirrus.infra.criptografia.servico.ChaveSecreta;
import com.garnoren.cirrus.util.validacao.Val;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BlowFishUtil {

	private static final String TIPO = "Blowfish";
	private static final String ENCODE = "UTF-8";

	private BlowFishUtil() {
		throw new UnsupportedOperationException();
	}

	public static String criptografar(String senha, ChaveSecreta chave) {

		validar(senha, chave);

		try {
			// generate a key
			SecretKeySpec key = new SecretKeySpec(chave.getKey().getBytes(ENCODE), TIPO);

			// Instantiate a Cipher object
			Cipher cipher = Cipher.getInstance(TIPO);

			// initialize the cipher for encrypt mode
			cipher.init(Cipher.ENCRYPT_MODE, key);

			byte[] cipherText = cipher.doFinal(senha.getBytes(ENCODE));
			String cirrusCipher = "";
			for (int i = 0; i < cipherText.length; i++) {
				// Java bytes are signed, from -128 to 127, so bytes {-12, 5} become "-12;5;".
				cirrusCipher += cipherText[i] + ";";
			}

			return cirrusCipher;
		} catch (Exception e) {
			// Checked crypto and encoding failures are rethrown unchecked with the original
			// message.
			throw new IllegalStateException("Erro de geração de criptografia: " + e.getMessage());
		}
	}

	public static String descriptografar(String senhaCriptografada, ChaveSecreta chave) {

		validar(senhaCriptografada, chave);

		try {
			// generate a key
			SecretKeySpec key = new SecretKeySpec(chave.getKey().getBytes(ENCODE), TIPO);

			// Instantiate a Cipher object
			Cipher cipher = Cipher.getInstance(TIPO);

			// initialize the cipher for decrypt mode
			cipher.init(Cipher.DECRYPT_MODE, key);

			// String.split drops the trailing empty piece, so "-12;5;" yields ["-12", "5"] and the
			// array length equals the byte count.
			String[] split = senhaCriptografada.split(";");
			byte[] cipherArray = new byte[split.length];
			int indice = 0;
			for (String parte : split) {
				// Byte.parseByte accepts the same signed range the encoder wrote; any other text
				// raises NumberFormatException, which the catch below wraps.
				cipherArray[indice] = Byte.parseByte(parte);
				indice++;
			}
			byte[] decrypted = cipher.doFinal(cipherArray);
			return new String(decrypted, ENCODE);

		} catch (Exception e) {
			throw new IllegalStateException("Erro de geração de criptografia: " + e.getMessage());
		}
	}

	private static void validar(String senha, ChaveSecreta chave) {
		if (Val.vazio(senha)) {
			throw new IllegalArgumentException("Senha é obrigatório.");
		}
		if (chave == null) {
			throw new IllegalArgumentException("Senha é obrigatório.");
		}

	}

}
