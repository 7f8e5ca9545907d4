/*
 * Converts DominioDescricao objects for JSF selection components by keeping the objects in the
 * view map. getAsString reads the first field marked with ConverterId and uses its text as the
 * rendered value. It also stores the object in the view map under that text and the component id.
 * getAsObject looks the object up again with the submitted text and the same component id, so it
 * only finds objects rendered earlier in the same view.
 */
package com.garnoren.cirrus.jsf.conversor;

import com.garnoren.cirrus.jsf.util.JSFUtils;
import com.garnoren.cirrus.util.validacao.Val;

import java.lang.reflect.Field;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

/**
 * Conversor genérico capaz de converter o objeto DominioDescricao.
 */
public final class DominioConverter implements Converter {

	public DominioConverter() {
	}

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		if (Val.vazio(value)) {
			return null;
		}
		return JSFUtils.getViewMap(context, value, component.getId());
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object dominio) {
		if (dominio == null) {
			// Null and blank input return null here, not the empty string used by the other
			// converters.
			return null;
		}

		if ((dominio instanceof String) && Val.vazio(dominio.toString())) {
			return null;
		}

		if (dominio instanceof DominioDescricao) {
			Object valorChave = getCampoAnotado(dominio);
			JSFUtils.setViewMap(context, valorChave.toString(), component.getId(), dominio);
			return valorChave.toString();
		} else {
			// Objects that do not implement DominioDescricao are rejected.
			throw new IllegalStateException("O Dominio a ser convertido deve extender a classe DominioDescricao");
		}
	}

	/**
	 * Método de varre a classe e somente utiliza-se o primeiro campo anotado com @ConverterId.
	 */
	private Object getCampoAnotado(Object objeto) {
		// getDeclaredFields covers only the object's own class, not inherited fields, and Java
		// does not fix its order, so with several annotated fields the one used is not
		// predictable.
		for (Field campo : objeto.getClass().getDeclaredFields()) {
			if (campo.isAnnotationPresent(ConverterId.class)) {
				// Required to read private fields.
				campo.setAccessible(true);
				try {
					return campo.get(objeto);
				} catch (IllegalArgumentException e) {
					throw new IllegalStateException(e.getMessage());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e.getMessage());
				}
			}
		}
		// Reached when no declared field carries ConverterId.
		throw new IllegalStateException("Objeto " + objeto.getClass() + " não possui a anotação @ConverterId.");

	}

}
