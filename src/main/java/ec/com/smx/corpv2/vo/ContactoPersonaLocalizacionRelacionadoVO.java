package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;

import java.util.Collection;

/**
 * Contactos relacionados de una persona o localizacion, con los secuenciales de los contactos que ya
 * estan relacionados con otra entidad.
 */
public class ContactoPersonaLocalizacionRelacionadoVO extends BaseVO<ContactoPersonaLocalizacionRelacionadoDTO> {

	private static final long serialVersionUID = 1L;

	/** Contactos relacionados encontrados. */
	private Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactosPersonaLocalizacionRelacionados;

	/** Secuenciales de los contactos que ya tiene la otra entidad. */
	private Collection<Long> collectionSecuencialContactosRelacionados;

	public Collection<ContactoPersonaLocalizacionRelacionadoDTO> getCollectionContactosPersonaLocalizacionRelacionados() {
		return collectionContactosPersonaLocalizacionRelacionados;
	}

	public void setCollectionContactosPersonaLocalizacionRelacionados(Collection<ContactoPersonaLocalizacionRelacionadoDTO> collectionContactosPersonaLocalizacionRelacionados) {
		this.collectionContactosPersonaLocalizacionRelacionados = collectionContactosPersonaLocalizacionRelacionados;
	}

	public Collection<Long> getCollectionSecuencialContactosRelacionados() {
		return collectionSecuencialContactosRelacionados;
	}

	public void setCollectionSecuencialContactosRelacionados(Collection<Long> collectionSecuencialContactosRelacionados) {
		this.collectionSecuencialContactosRelacionados = collectionSecuencialContactosRelacionados;
	}
}
