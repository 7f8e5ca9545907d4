/*
 * Base for user principals: holds the role collection and a token-confirmation flag, and fixes
 * defaults for the other checks (zero attempts, active, no password change, no single-IP check),
 * leaving login and password to subclasses. Role lookups read the papeis collection, so setPapeis
 * must run before getPermissao or temPapel.
 */
package com.garnoren.cirrus.infra.autenticacao.servico.principal;

import com.garnoren.cirrus.util.validacao.MsgErro;
import com.garnoren.cirrus.util.validacao.Val;

import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractPrincipal implements Principal {

    /**
     * Static and non-final, so the limit of 3 is shared by every principal and is also what
     * getStaticMaximoTentativas returns.
     */
    protected static int maximoTentativa = 3;
    protected Collection<String> papeis;
    private boolean confirmaToken = true;

    public AbstractPrincipal() {
    }

    @Override
    public Collection<String> getPapeis() {
        return papeis;
    }

    @Override
    public void setPapeis(Collection<String> papeis) {
        this.papeis = papeis;
    }

    @Override
    public boolean getPermissao(String papel) {
        if (Val.vazio(papel)) throw new IllegalArgumentException(MsgErro.obrigatorio("papel"));
        // Unlike temPapel, an empty role collection is an error here rather than a false result.
        if (papeis.isEmpty()) throw new IllegalArgumentException(MsgErro.obrigatorio("coleção de roles"));
        for (String role : papeis) {
            if (role.equals(papel))
                return true;
        }
        return false;
    }

    @Override
    public boolean temPapel(String papel) {
        // No argument checks: an empty collection simply yields false.
        for (String role : papeis) {
            if (role.equals(papel))
                return true;
        }
        return false;
    }

    @Override
    public int getMaximoTentativas() {
        return maximoTentativa;
        
    }

    @Override
    public boolean isConfirmaToken() {
        return confirmaToken;
    }

    @Override
    public int getTentativa() {
        return 0;
    }

    @Override
    public boolean validaIpUnico() {
        return false;
    }

    @Override
    public boolean isTrocarSenha() {
        return false;
    }

    @Override
    public boolean isAtivo() {
        return true;
    }

    @Override
    public void setConfirmaToken(boolean confirmaToken) {
        this.confirmaToken = confirmaToken;
        
    }

    public static int getStaticMaximoTentativas(){
        return maximoTentativa;
    }

}
