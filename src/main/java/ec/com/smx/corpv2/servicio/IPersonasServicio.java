/*
 * Declares the person operations: lookups that return one PersonaDTO or a collection of them,
 * registration and create-or-update calls built on PersonaVO, and checks on a PersonaVO or a
 * document number. Every method declares the checked CorporativoException, so each caller must
 * catch it or pass it on.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.common.util.DocumentType;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosPersonaRegistroDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.PersonaVO;

import java.util.Collection;
import java.util.Date;

/**
 * Servicios de personas y sus datos relacionados.
 */
public interface IPersonasServicio {

	VistaDatosPersonaRegistroDTO findDatosValidadosPersonaRegistro(PersonaDTO persona) throws CorporativoException;

	PersonaVO transRegistrarPersona(PersonaVO personaVO) throws CorporativoException;

	/**
	 * Takes the document number together with a DocumentType, whereas findPersonaByDocumentoHQL
	 * takes only the number.
	 */
	PersonaDTO findPersonaByDocumento(String numeroDocumento, DocumentType documentType) throws CorporativoException;

	Collection<PersonaDTO> findPersonasFuncionarios(String tipoDocumento, String numeroDocumento,
			String codigoFuncionarioExcluir) throws CorporativoException;

	Collection<CatalogoValorDTO> findTiposDocuPersona(Integer codigoCatalogotipo,
			String estado) throws CorporativoException;

	/**
	 * Takes the PersonaVO, the related contact data and the auditing userId in one call, and
	 * returns the resulting PersonaDTO.
	 */
	PersonaDTO transCrearActualizarPersonaContactosRelacionados(PersonaVO personaVO,
			Collection<DatoContactoPersonaLocalizacionDTO> contactosRelacionados,
			String userId) throws CorporativoException;

	/**
	 * Returns nothing: the person is found by its Long code, and the caller also passes the first
	 * surname with the new date.
	 */
	void actualizarFechaNacimientoPersona(Long codigoPersona, Date nuevaFechaNacimiento,
			String primerApellido) throws CorporativoException;

	PersonaDTO findPersonaByDocumentoHQL(String numeroDocumento) throws CorporativoException;

	PersonaVO validaCampos(PersonaVO personaVO) throws CorporativoException;

	/**
	 * Returns its result as a String built from the number alone, with no DocumentType given.
	 */
	String validarTipoDocumento(String numeroDocumento) throws CorporativoException;

}
