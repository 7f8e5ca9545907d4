package com.garnoren.cirrus.negocio.aplicativo;

import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;

/**
 * Implementação concreta do DominioBean sem injeção do EAO; o EAO deve ser
 * atribuído por meio de setEao.
 */
public class DominioBeanSetImp<E extends Dominio> extends AbstractDominioBean<E> {

}
