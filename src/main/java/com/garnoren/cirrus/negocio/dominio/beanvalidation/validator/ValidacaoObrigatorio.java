/*
 * Enforces that a field is filled in, with a meaning that depends on the value's type. Null always
 * fails. For an entity reference, only its primary key must be filled. Any other Dominio must pass
 * its own validar and then goes on through the later checks. A collection needs at least one item.
 * Integer and Long values are checked as numbers when zeroInvalido is set. Every remaining value
 * fails when its trimmed text is empty.
 */
package com.garnoren.cirrus.negocio.dominio.beanvalidation.validator;

import com.garnoren.cirrus.infra.exceptions.NegocioException;
import com.garnoren.cirrus.negocio.dominio.beanvalidation.Obrigatorio;
import com.garnoren.cirrus.negocio.dominio.modelo.AbstractDominio;
import com.garnoren.cirrus.negocio.dominio.servicos.Dominio;
import com.garnoren.cirrus.util.facades.FacadeReflection;
import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.validation.ConstraintValidatorContext;

public class ValidacaoObrigatorio extends AbstractValidacao<Obrigatorio> {

	@Override
	public boolean isValid(final Object valor, final ConstraintValidatorContext ct) {
		if (valor == null) {
			return erro(ct, MsgErro.obrigatorio(anotacao.rotulo()));
		}
		if (valor instanceof Dominio) {
			final Dominio dominio = (Dominio) valor;
			// An entity held by another entity is only a reference here, so only its key is
			// checked, not the whole object.
			if (dominio.getClass().isAnnotationPresent(Entity.class)) {
				// Campo com anotação Entity participando de outra entidade
				Field campoId = null;
				// The key may be declared in the class or in a superclass, such as a mapped
				// superclass, up to AbstractDominio.
				final List<Field> campos = new ArrayList<Field>();
				FacadeReflection.getCampos(campos, dominio.getClass(), AbstractDominio.class);
				for (final Field campo : campos) {
					// The first field with Id or EmbeddedId, in the order getCampos filled the
					// list, is taken as the key.
					if (campo.isAnnotationPresent(Id.class) || campo.isAnnotationPresent(EmbeddedId.class)) {
						campoId = campo;
						break;
					}
				}
				// A missing key is a mapping error, so it throws instead of reporting a violation.
				if (campoId == null) {
					throw new IllegalStateException(
							"Domínio utilizado com agregado " + anotacao.rotulo() + " esta sem chave primaria.");
				}

				final Object vl = FacadeReflection.getValor(campoId, dominio);
				// A composite key that is itself a Dominio counts as filled only if its own
				// validar passes; a simple key value is judged with Val.vazio.
				if (vl instanceof Dominio) {
					final Dominio chave = (Dominio) vl;
					try {
						chave.validar();
					} catch (final NegocioException e) {
						return erro(ct, MsgErro.obrigatorio(anotacao.rotulo()));
					}
				} else if (Val.vazio(vl)) {
					return erro(ct, MsgErro.obrigatorio(anotacao.rotulo()));
				}
				return true;
			}
			try {
				// A Dominio that is not an entity is validated as a whole; if it passes, control
				// falls through to the checks below instead of returning.
				dominio.validar();
			} catch (final NegocioException e) {
				return erro(ct, MsgErro.obrigatorio(anotacao.rotulo()));
			}
		}
		if (valor instanceof Collection) {
			final Collection<?> colecao = (Collection<?>) valor;
			if (colecao.isEmpty()) {
				return erro(ct, "É obrigatório adicionar pelo menos 1 item de " + anotacao.rotulo());
			}
			return true;
		}
		// Without zeroInvalido, Integer and Long values skip this branch and are judged on their
		// text, so 0 is checked as the string "0".
		if ((anotacao.zeroInvalido()) && (valor instanceof Integer || valor instanceof Long)) {
			final Long conteudo = Long.valueOf(valor.toString());
			if (Val.vazio(conteudo)) {
				return erro(ct, MsgErro.obrigatorio(anotacao.rotulo()));
			}
			return true;
		}
		// Everything else is judged on its text form, with strings trimmed first.
		final String conteudo = getValor(valor);
		if (Val.vazio(conteudo)) {
			return erro(ct, MsgErro.obrigatorio(anotacao.rotulo()));
		}
		return true;
	}
}
