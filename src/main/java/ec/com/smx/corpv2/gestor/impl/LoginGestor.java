package ec.com.smx.corpv2.gestor.impl;

import ec.com.smx.corpv2.dto.LoginViewDTO;
import ec.com.smx.corpv2.gestor.ILoginGestor;
import ec.com.smx.corpv2.persistencia.dao.LoginViewDAO;

public class LoginGestor implements ILoginGestor {
	
	/** 
	 * DAO que brinda la autenticacion del usuario en el sistema del Corporativo
	 */
	private LoginViewDAO loginViewDAO;
	
	public void setLoginViewDAO(LoginViewDAO loginViewDAO) {
		this.loginViewDAO = loginViewDAO;
	}

	/**
	 * Only the user name is passed to the DAO; no password is checked in this method.
	 */
	@Override
	public LoginViewDTO findUserByUserNamePassword(String userName) {
		return this.loginViewDAO.findUserByUserNamePassword(userName);
	}

}
