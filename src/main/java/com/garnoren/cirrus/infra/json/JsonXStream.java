package com.garnoren.cirrus.infra.json;

import com.garnoren.cirrus.infra.json.servico.Json;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementação do serviço de manipulação de Json utilizando a biblioteca XStream.
 */
public class JsonXStream implements Json {

	/**
	 * One XStream is shared by all instances and subclasses, and the set of allowed types only
	 * grows.
	 */
	private static XStream xstream = new XStream(new JettisonMappedXmlDriver());

	private static final Set<Class<?>> tiposPermitidos = new HashSet<Class<?>>();
	
	static {
		//Json sem referências entre objetos.
		xstream.setMode(XStream.NO_REFERENCES);
		// With default security, types not listed are denied, so reading works only for types
		// added through permitirTipo.
		XStream.setupDefaultSecurity(xstream);
	}

	private static void permitirTipo(Class<?> classe) {
		// The set makes each class register only once; null adds nothing.
		if (classe == null || !tiposPermitidos.add(classe)) return;
		xstream.allowTypeHierarchy(classe);
		Package pacote = classe.getPackage();
		// Also allows the whole package and its subpackages, so a.b.X permits a.b.**, where the
		// types of list items live. A platform type (java.*, javax.*) allows only its hierarchy.
		if (pacote != null && !pacote.getName().startsWith("java")) {
			xstream.allowTypesByWildcard(new String[] { pacote.getName() + ".**" });
		}
	}

	@Override
	public String toJson(Object objeto) {
		
		if (objeto == null) throw new IllegalStateException("Parâmetro objeto não poder ser nullo.");
		return xstream.toXML(objeto);
		
	}

	@Override
	public <T> T toObjeto(String json, Class<T> classe) {

		if (json == null) throw new IllegalStateException("Parâmetro json não poder ser nullo.");
		synchronized (xstream) {
			permitirTipo(classe);
			// The root element of the document decides the type returned; the cast to T is
			// unchecked.
			return (T) xstream.fromXML(json);
		}
		
	}

}
