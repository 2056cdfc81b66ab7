/*
 * Forwards a login-view lookup by user name to the ILoginGestor that setLoginGestor must supply
 * first.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.dto.LoginViewDTO;
import ec.com.smx.corpv2.gestor.ILoginGestor;
import ec.com.smx.corpv2.servicio.ILoginServicio;

public class LoginServicio implements ILoginServicio{
	/** Definicion de la variable de la gestion de Login. */
	private ILoginGestor loginGestor;
	
	public void setLoginGestor(ILoginGestor loginGestor) {
		this.loginGestor = loginGestor;
	}
	

	/**
	 * Despite its name, only a user name is passed on.
	 */
	@Override
	public LoginViewDTO findUserByUserNamePassword(String userName) {
		
		return loginGestor.findUserByUserNamePassword(userName);
	}
}
