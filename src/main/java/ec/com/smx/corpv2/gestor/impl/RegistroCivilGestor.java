package ec.com.smx.corpv2.gestor.impl;

import ec.com.smx.corpv2.dto.DatoRegistroCivilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IRegistroCivilGestor;
import ec.com.smx.corpv2.persistencia.dao.RegistroCivilDAO;

import java.util.Collection;

/**
 * Implementación de todos los metodos necesarios para realizar operaciones
 * con RegistroCivil
 */
public class RegistroCivilGestor implements IRegistroCivilGestor{
	
	private RegistroCivilDAO registroCivilDAO;
	
	/**
	 * Otiene la informacion de reistro civil
	 * 
	 * @param replicado
	 * @param tipoPersona
	 * @return Collection<DatoRegistroCivilDTO>
	 * @throws CorporativoException
	 */
	@Override
	public Collection<DatoRegistroCivilDTO> findDatosRegistroCivil(String replicado,String tipoPersona)
	throws CorporativoException {
		// Arguments are passed to the DAO unchanged. No validation or filtering happens at this
		// level.
		return registroCivilDAO.findDatosRegistroCivil(replicado, tipoPersona);
	}	
	
	public RegistroCivilDAO getRegistroCivilDAO() {
		return registroCivilDAO;
	}
	
	/**
	 * Must be injected before findDatosRegistroCivil is called.
	 */
	public void setRegistroCivilDAO(RegistroCivilDAO registroCivilDAO) {
		this.registroCivilDAO = registroCivilDAO;
	}

}
