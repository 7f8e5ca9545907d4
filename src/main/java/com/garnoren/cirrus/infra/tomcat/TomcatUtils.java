package com.garnoren.cirrus.infra.tomcat;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.tomcat.dbcp.dbcp.BasicDataSource;

/**
 * Helpers for objects bound in Tomcat's JNDI tree under java:comp/env.
 */
public final class TomcatUtils {

    private static final String ENV = "java:comp/env";

    private TomcatUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Busca um objeto JNDI no contexto java:comp/env do tomcat.
     * @param jndiName
     * @param classe
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObjetoJNDI(final String jndiName, final Class<T> classe) {
        // jndiName is relative to java:comp/env; "jdbc/banco" is looked up as
        // java:comp/env/jdbc/banco.
        try {
            Context initCtx = new InitialContext();
            Context env = (Context) initCtx.lookup(ENV);
            Object obj = env.lookup(jndiName);
            // classe is not checked against obj; the unchecked cast fails only at the caller's
            // assignment.
            return obj != null ? (T) obj : null;
        } catch (Exception e) {
            // Any naming failure, including a name that is not bound, becomes
            // IllegalArgumentException carrying only the message.
            throw new IllegalArgumentException("Erro na busca de um objeto JNDI do tomcat - " + e.getMessage());
        }
    }
    
    /**
     * Esse método deve ser usado em ambiente de desenvolvimento do tomcat, onde o contexto
     * inicial é criado com as propriedades de ambiente informadas.
     *     
     * @param jndiName
     * @param classe
     * @param env
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObjetoJNDI(String jndiName, final Class<T> classe, Hashtable<?, ?> env) {
        Context initCtx = null;
        try {
            initCtx = new InitialContext(env);
            // This context is queried directly rather than through the java:comp/env subcontext,
            // so the prefix is joined to the name here.
            jndiName = new StringBuilder().append(ENV).append("/").append(jndiName).toString();            
            Object obj = initCtx.lookup(jndiName);
            return obj != null ? (T) obj : null;
        } catch (Exception e) {
            throw new IllegalArgumentException("Erro na busca de um objeto JNDI do tomcat - " + e.getMessage());
        } finally {
            try {
                if (initCtx != null) initCtx.close();
            } catch (NamingException e) {
                // o objeto já foi obtido; só o contexto não fechou
            }
        }
    }

    public static void fecharDataSource(String jndiName) {
        try {
            // Only Tomcat's DBCP BasicDataSource is accepted; any other DataSource fails the cast
            // and is rewrapped below.
            BasicDataSource ds = (BasicDataSource) getObjetoJNDI(jndiName, DataSource.class);
            ds.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Erro ao fechar o pool - " + e.getMessage());
        }
    }

}
