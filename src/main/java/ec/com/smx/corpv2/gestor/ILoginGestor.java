/*
 * Contract that fetches a LoginViewDTO for a user, given only the user name.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.LoginViewDTO;

public interface ILoginGestor{		
	public LoginViewDTO findUserByUserNamePassword(String userName);
	
}
