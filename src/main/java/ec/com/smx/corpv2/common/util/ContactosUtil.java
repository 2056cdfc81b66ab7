package ec.com.smx.corpv2.common.util;

import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Filtros y conversiones de datos de contacto y de sus relaciones con personas y localizaciones.
 */
public final class ContactosUtil {

	private ContactosUtil() {
	}

	/**
	 * Contactos marcados como item, es decir, con la propiedad dinamica
	 * {@link CorporativoConstantes#ITEM_DATA_REGISTERED_CONTACTS}.
	 */
	public static Collection<DatoContactoPersonaLocalizacionDTO> filterContactoRelacionadobyItem(
			Collection<DatoContactoPersonaLocalizacionDTO> datosContacto) {
		Collection<DatoContactoPersonaLocalizacionDTO> resultado = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
		if (datosContacto != null) {
			for (DatoContactoPersonaLocalizacionDTO datoContacto : datosContacto) {
				if (datoContacto.hasDynamicProperty(CorporativoConstantes.ITEM_DATA_REGISTERED_CONTACTS)) {
					resultado.add(datoContacto);
				}
			}
		}
		return resultado;
	}

	/**
	 * Contactos que aun no tienen secuencial, es decir, que no estan guardados.
	 */
	public static Collection<DatoContactoPersonaLocalizacionDTO> filterDatoContactoSequentialEmpty(
			Collection<DatoContactoPersonaLocalizacionDTO> datosContacto) {
		Collection<DatoContactoPersonaLocalizacionDTO> resultado = new ArrayList<DatoContactoPersonaLocalizacionDTO>();
		if (datosContacto != null) {
			for (DatoContactoPersonaLocalizacionDTO datoContacto : datosContacto) {
				if (datoContacto.getId().getSecuencialContacto() == null) {
					resultado.add(datoContacto);
				}
			}
		}
		return resultado;
	}

	/**
	 * Relaciones de los contactos ya guardados (con secuencial) con la entidad indicada. La entidad
	 * es una localizacion cuando el contacto tiene codigo de localizacion, y una persona en otro
	 * caso.
	 */
	public static Collection<ContactoPersonaLocalizacionRelacionadoDTO> transformDatoContactoToContactoRelacionado(
			Collection<DatoContactoPersonaLocalizacionDTO> datosContacto, Long codigoEntidad) {
		Collection<ContactoPersonaLocalizacionRelacionadoDTO> resultado = new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>();
		if (datosContacto != null) {
			for (DatoContactoPersonaLocalizacionDTO datoContacto : datosContacto) {
				if (datoContacto.getId().getSecuencialContacto() != null) {
					ContactEntityType tipoEntidad = datoContacto.getCodigoLocalizacion() != null ? ContactEntityType.LOCATION
							: ContactEntityType.PERSON;
					resultado.add(crearContactoRelacionado(datoContacto, codigoEntidad, tipoEntidad));
				}
			}
		}
		return resultado;
	}

	/**
	 * Relaciones de cada contacto con la entidad (persona o localizacion) del tipo indicado.
	 */
	public static Collection<ContactoPersonaLocalizacionRelacionadoDTO> transformDatoContactoToContactoRelacionado(
			Collection<DatoContactoPersonaLocalizacionDTO> datosContacto, Long codigoEntidad, ContactEntityType tipoEntidad) {
		Collection<ContactoPersonaLocalizacionRelacionadoDTO> resultado = new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>();
		if (datosContacto != null) {
			for (DatoContactoPersonaLocalizacionDTO datoContacto : datosContacto) {
				resultado.add(crearContactoRelacionado(datoContacto, codigoEntidad, tipoEntidad));
			}
		}
		return resultado;
	}

	/**
	 * Relaciones que pertenecen a la entidad indicada: las de la persona con ese codigo, o las de la
	 * localizacion con ese codigo.
	 */
	public static Collection<ContactoPersonaLocalizacionRelacionadoDTO> filterContactoRelacionadoByCodigoEntidad(
			Collection<ContactoPersonaLocalizacionRelacionadoDTO> contactosRelacionados, Long codigoEntidad,
			ContactEntityType tipoEntidad) {
		Collection<ContactoPersonaLocalizacionRelacionadoDTO> resultado = new ArrayList<ContactoPersonaLocalizacionRelacionadoDTO>();
		if (contactosRelacionados != null && codigoEntidad != null) {
			for (ContactoPersonaLocalizacionRelacionadoDTO contactoRelacionado : contactosRelacionados) {
				Long codigo = ContactEntityType.LOCATION.equals(tipoEntidad) ? contactoRelacionado.getCodigoLocalizacion()
						: contactoRelacionado.getCodigoPersona();
				if (codigoEntidad.equals(codigo)) {
					resultado.add(contactoRelacionado);
				}
			}
		}
		return resultado;
	}

	/**
	 * Relacion del contacto con la entidad, con la compania, el secuencial, el estado (activo si el
	 * contacto no tiene) y el usuario del contacto.
	 */
	private static ContactoPersonaLocalizacionRelacionadoDTO crearContactoRelacionado(DatoContactoPersonaLocalizacionDTO datoContacto,
			Long codigoEntidad, ContactEntityType tipoEntidad) {
		ContactoPersonaLocalizacionRelacionadoDTO contactoRelacionado = new ContactoPersonaLocalizacionRelacionadoDTO();
		contactoRelacionado.getId().setCodigoCompania(datoContacto.getId().getCodigoCompania());
		contactoRelacionado.setSecuencialContacto(datoContacto.getId().getSecuencialContacto());
		if (ContactEntityType.LOCATION.equals(tipoEntidad)) {
			contactoRelacionado.setCodigoLocalizacion(codigoEntidad);
		} else {
			contactoRelacionado.setCodigoPersona(codigoEntidad);
		}
		contactoRelacionado.setEstado(datoContacto.getEstado() != null ? datoContacto.getEstado() : CorporativoConstantes.ESTADO_ACTIVO);
		contactoRelacionado.setUserId(datoContacto.getUserId());
		return contactoRelacionado;
	}
}
