package com.garnoren.cirrus.jsf.util;

import com.garnoren.cirrus.util.validacao.Val;

import java.util.HashMap;
import java.util.Map;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Classe utilitária para facilitar o acesso a algumas APIs do JSF. Boa parte
 * dos métodos para acessar os objetos de faces context, request, response, etc.
 * Útil em bibliotecas customizados de componentes onde muitas vezes é
 * necessário ter acesso a esses objetos sem ter este acesso no box de
 * implementação.
 */
public final class JSFUtils {
    private static final String ERRO_BEAN = "Não existe managed bean declarado como ";
    
    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private JSFUtils() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Devolve o objeto da instância do faces context.
     */
    public static FacesContext getFacesContext() {
        return FacesContext.getCurrentInstance();
    }
    
    /**
     * Devolve o objeto de contexto externo do faces context.
     */
    public static ExternalContext getExternalContext() {
        FacesContext fc = JSFUtils.getFacesContext();
        // Outside a JSF request there is no current context, so this returns null instead of
        // throwing.
        return (fc == null ? null : fc.getExternalContext());
    }
    
    /**
     * Retorna o atributo de acordo com a chave.
     */
    public static Object getRequestAttribute(String key) {
        // This needs an active FacesContext. Outside a request, getExternalContext returns null
        // and this line throws NullPointerException.
        return JSFUtils.getExternalContext().getRequestMap().get(key);
    }
    
    /**
     * Retorna o atributo de acordo com a chave recebida por parâmetro.
     */
    public static Object getRequestParameterAttribute(String key) {
        // This also needs an active FacesContext; otherwise the call on a null ExternalContext
        // throws NullPointerException.
        return JSFUtils.getExternalContext().getRequestParameterMap().get(key);
    }
    
    /**
     * Devolve o objeto de requisição http.
     */
    public static HttpServletRequest getRequestJSF() {
        // Any failure yields null instead of an exception. This covers a missing FacesContext and
        // a request that is not an HttpServletRequest, whose ClassCastException is caught.
        try {
            return (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Devolve o objeto de resposta http.
     */
    public static HttpServletResponse getResponseJSF() {
        try {
            return (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Devolve o objeto de sessão http.
     */
    public static HttpSession getSessionJSF() {
        HttpServletRequest request = getRequestJSF();
        // Without arguments, getSession creates a session when none exists yet.
        return request != null ? request.getSession() : null;
    }
    
    /**
     * Recupera um managed bean do contexto do JSF pelo seu nome.
     * 
     * @param bean nome do managed bean.
     * @param c tipo esperado do bean.
     * @return o objeto do bean.
     * @throws IllegalArgumentException se o bean não for encontrado.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getManagedBean(String bean, Class<T> c) {
        FacesContext fc = JSFUtils.getFacesContext();
        // The bean name is wrapped as EL, so "usuarioBean" becomes "#{usuarioBean}". A name that
        // does not resolve yields null, which is reported below.
        ValueExpression ve = fc.getApplication().getExpressionFactory().createValueExpression(fc.getELContext(), "#{".concat(bean).concat("}"), c);
        T frm = (T) ve.getValue(fc.getELContext());
        if (frm == null) {
            throw new IllegalArgumentException(JSFUtils.ERRO_BEAN + bean);
        } else {
            return frm;
        }
    }
    
    /**
     * Invoca um método de action de um managed bean a partir do nome informado.
     * 
     * @param acao nome do método de ação do bean com a expressão em EL.
     * @throws IllegalArgumentException caso a ação seja nula.
     */
    public static void executarMetodoBean(String acao) throws IllegalArgumentException {
        // A blank action is rejected before any EL is built.
        if (Val.vazio(acao)) {
            throw new IllegalArgumentException("Valor da ação é obrigatória.");
        } else {
            FacesContext ctx = JSFUtils.getFacesContext();

            // The expression is wrapped the same way, for example "bean.salvar" becomes
            // "#{bean.salvar}". A null return type and an empty parameter list mean the method
            // must take no arguments.
            MethodExpression binding = ctx.getApplication().getExpressionFactory()
                    .createMethodExpression(ctx.getELContext(), "#{" + acao + "}", null, new Class[0]);

            binding.invoke(ctx.getELContext(), null);
        }
    }
    
    /**
     * Retorna um array com itens de um select a partir de um enum.
     * 
     * @param enums todos os enuns.
     * @return o objeto SelectItem gerado.
     */
    public static <T extends Enum<T>> SelectItem[] getSelectItems(T[] enums) {
        SelectItem[] itens = new SelectItem[enums.length];
        for (int i = 0; i < itens.length; i++) {
            // The value is the enum constant itself, and the label is its toString.
            itens[i] = new SelectItem(enums[i], enums[i].toString());
        }
        return itens;
    }
    
    /**
     * Define que um objeto terá escopo de view.
     * @param context é a instância do facescontext.
     * @param id é o identificado do objeto.
     * @param componentId é o id da view.
     * @param object é o objeto que quer ser adicionado ao escopo da view.
     */
    public static void setViewMap(FacesContext context, String id, String componentId, Object object) {
        // A null object is ignored, so it can never clear an entry already stored.
        if(object != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) context.getViewRoot().getViewMap().get(componentId);
            
            // Each componentId gets its own nested map inside the view map, created on first use.
            // Its entries last as long as the view root.
            if(map == null) {
                map = new HashMap<String, Object>();
                context.getViewRoot().getViewMap().put(componentId, map);
            }
            
            map.put(id, object);
        }
    }
    
    /**
     * Retorna um elemento que estava guardado no escopo de view.
     * @param context é a instância do facescontext.
     * @param id é o identificado do objeto.
     * @param componentId é o id da view.
     * @return o objeto com o id informado.
     */
    public static Object getViewMap(FacesContext context, String id, String componentId) {
        // A blank id returns null without touching the view root.
        if (id == null || id.trim().isEmpty()) {
            return null;
        }
        
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) context.getViewRoot().getViewMap().get(componentId);
        
        if(map != null) {
            return map.get(id);
        }
        
        return null;
    }
    
}
