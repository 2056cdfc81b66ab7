/*
 * Declares the person operations: finding PersonaDTO records by document or name, registering a
 * PersonaVO and the records attached to a person, such as documents, bank accounts, disabilities,
 * family data, emergency contacts and substitutes, and validating input. Every method declares the
 * checked CorporativoException, so each call needs handling or propagation.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.common.util.DocumentType;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.CuentaBancariaDTO;
import ec.com.smx.corpv2.dto.DatoColaboradorSustitutoDTO;
import ec.com.smx.corpv2.dto.DatoContactoEmergenciaDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DatoRelacionFamiliarDTO;
import ec.com.smx.corpv2.dto.DiscapacidadDTO;
import ec.com.smx.corpv2.dto.DocumentoPersonalDetalleDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.RelacionPersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosPersonaRegistroDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.PersonaVO;

import java.util.Collection;
import java.util.Date;

public interface IPersonasGestor {

	public VistaDatosPersonaRegistroDTO findDatosValidadosPersonaRegistro(PersonaDTO personaDTO) throws CorporativoException ;


	/**
	 * registrarPersona and validaCampos both return a PersonaVO, so callers should keep the
	 * returned object rather than rely on the argument being changed in place.
	 */
	public PersonaVO registrarPersona(PersonaVO personaVO) throws CorporativoException ;

	/**
	 * There are two lookups by document: this one takes a DocumentType to tell document kinds
	 * apart, while the HQL-named variant takes only the document string.
	 */
	public PersonaDTO findPersonaByDocumento(String documento, DocumentType tipoDocumento) throws CorporativoException;

	public PersonaDTO findPersonaByDocumentoHQL(String documento) throws CorporativoException;
	
	/**
	 * Returns a collection, so several persons can match the document and name values given.
	 */
	public Collection<PersonaDTO> findPersonasFuncionarios(String documento, String nombres, String apellidos)throws CorporativoException;

	public void registrarDocumentoPersonal(DocumentoPersonalDetalleDTO documentoPersonal)
		throws CorporativoException;

	public void registrarCuentaBancaria(CuentaBancariaDTO cuentaBancaria)
		throws CorporativoException;

	public void registrarDiscapacidad (DiscapacidadDTO discapacidad)
		throws CorporativoException;

	public void registrarDatoRelacionFamiliar(DatoRelacionFamiliarDTO datoRelacionFamiliar)
		throws CorporativoException;

	public void registrarContactoEmergencia(DatoContactoEmergenciaDTO contactoEmergencia)
		throws CorporativoException;

	public void registrarRelacionPersona (RelacionPersonaDTO relacionPersona)
		throws CorporativoException;

	public void registrarDatoColaboradorSustituto (DatoColaboradorSustitutoDTO colaboradorSustituto) 
		throws CorporativoException;

	public Collection<CatalogoValorDTO> findTiposDocuPersona(Integer idCompania, String idUsuario) throws CorporativoException;

	/**
	 * Takes the PersonaVO together with its contact-location records and the acting idUsuario, and
	 * returns the resulting PersonaDTO.
	 */
	public PersonaDTO crearActualizarPersonaContactosRelacionados(PersonaVO personaVO,
		Collection<DatoContactoPersonaLocalizacionDTO> listaTipoContactoPersonalDto,
		String idUsuario) throws CorporativoException;

	/**
	 * Addresses the person by its Long id rather than by a PersonaDTO.
	 */
	public void actualizarFechaNacimientoPersona(Long idPersona, Date fechaNacimiento, String idUsuario)
	throws CorporativoException;

	public PersonaVO validaCampos(PersonaVO personaVO) throws CorporativoException ;
	
	public String validarTipoDocumento(String auxiliar) throws CorporativoException;

}
