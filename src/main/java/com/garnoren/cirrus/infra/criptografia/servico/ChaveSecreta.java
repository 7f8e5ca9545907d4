/*
 * Supplies the key text whose UTF-8 bytes BlowFishUtil uses as the Blowfish key.
 */
package com.garnoren.cirrus.infra.criptografia.servico;

public interface ChaveSecreta {

	String getKey();

}
