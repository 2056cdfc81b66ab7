package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.LoginViewDTO;

/**
 * Servicios de ingreso de usuarios.
 */
public interface ILoginServicio {

	LoginViewDTO findUserByUserNamePassword(String userName);

}
