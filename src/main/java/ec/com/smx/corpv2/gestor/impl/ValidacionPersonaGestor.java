/*
 * Prepares a person record for storage and checks a person against the civil registry data held in
 * a database view. validarDatosPersonales rejects an invalid cédula. It then rebuilds the full
 * name, sets the catalog type codes and fills unset fields with defaults from the message bundle,
 * all directly on the DTO inside the VO. findDatosValidadosPersonaRegistro loads the registry row
 * by document number and sets one match flag per compared field on that row. Both lookup methods
 * go through the DAO injected by the setter, so it must be set before they are called.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosPersonaRegistroDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IValidacionPersonaGestor;
import ec.com.smx.corpv2.persistencia.dao.VistaDatosPersonaRegistroDAO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.framework.common.util.SpecialCharactersUtil;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;

import org.apache.commons.lang3.StringUtils;

/**
 * Gestor que se encarga de manejar las peticiones relacionadas a la entidad Persona.
 */
public class ValidacionPersonaGestor implements IValidacionPersonaGestor {

	/**
	 * Used only for the cédula check in validarDatosPersonales.
	 */
	private Validator validador = new ValidatorImpl();
	private VistaDatosPersonaRegistroDAO vistaDatosPersonaRegistroDAO;

	public void setVistaDatosPersonaRegistroDAO(
			VistaDatosPersonaRegistroDAO vistaDatosPersonaRegistroDAO) {
		// Setter injection; until it is called, both registry lookups fail because the DAO is
		// null.
		this.vistaDatosPersonaRegistroDAO = vistaDatosPersonaRegistroDAO;
	}

	/**
	 * Realiza las validaciones de campos necesarios para almacenar una 
	 * persona, y en caso de ser necesario se los reemplaza con valores por defecto
	 * @param personaVO Informacion de la Persona a almacenar
	 * @throws CorporativoException Corporativo Exception
	 */
	@Override
	public void validarDatosPersonales(PersonaVO personaVO)
			throws CorporativoException {
		Boolean cedulaValida = Boolean.FALSE;
		PersonaDTO personaDTO = (PersonaDTO)personaVO.getBaseDTO();		
		
		// Only the cédula document type is checked; other document types skip straight to the
		// defaults.
		if (CorporativoConstantes.TIPO_DOCUMENTO_CEDULA.equals(personaDTO.getTipoDocumento())) {
			cedulaValida = validador.validateCedula(personaDTO.getNumeroDocumento());
			
			// On failure the message is both added to the VO's errors and thrown, so no defaults
			// are applied to an invalid record.
			if(!cedulaValida){
				personaVO.addError(CorporativoMensajes.getInstancia().getString("error.persona.numerodocumento.ci.invalido"));
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.persona.numerodocumento.ci.invalido"));
			}
		}
		
		// The full name is rebuilt only when first name and first surname are present and neither
		// contains the predefined placeholder text; otherwise any existing nombreCompleto is kept.
		if( StringUtils.isNotEmpty(personaDTO.getPrimerNombre()) 
			&& !personaDTO.getPrimerNombre().contains(CorporativoConstantes.PRIMER_NOMBRE_PREDEFINIDO)
			&& StringUtils.isNotEmpty(personaDTO.getPrimerApellido())
			&& !personaDTO.getPrimerApellido().contains(CorporativoConstantes.PRIMER_APELLIDO_PREDEFINIDO)){
			personaDTO.setNombreCompleto(tomaNombreCompleto(personaDTO));
		}
		
		// Activity uses a null check, unlike the isEmpty checks below, so an empty string is kept
		// as given.
		if(personaDTO.getActividadPersona()==null){
			personaDTO.setActividadPersona(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.actividad"));		
		}		
		
		// The TIC catalog type fields are set unconditionally, overwriting whatever the caller
		// supplied.
		personaDTO.setTipoDocumentoTIC(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA);			
		personaDTO.setOrigenDatoTIC(TiposCatalogoConstantes.TIPO_ORIGEN_DATO);
				
		if(personaDTO.getCodigoPaisResidencia() == null) {
			personaDTO.setCodigoPaisResidencia(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.paisresidencia"));
		}
		
		if(personaDTO.getCodigoCiudadResidencia() == null){
			personaDTO.setCodigoCiudadResidencia(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.ciudadresidencia"));
		}
		
		personaDTO.setEstadoCivilTIC(TiposCatalogoConstantes.TIPO_ESTADO_CIVIL);			
		
		if(StringUtils.isEmpty(personaDTO.getEstadoCivil())){
			personaDTO.setEstadoCivil(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.estadocivil"));
		}		
		
		personaDTO.setEstadoPersonaTIC(TiposCatalogoConstantes.TIPO_ESTADO_PERSONA);
				
		if(StringUtils.isEmpty(personaDTO.getEstadoPersona())){
			personaDTO.setEstadoPersona(CorporativoConstantes.ESTADO_ACTIVO);
		}		
		
		if(StringUtils.isEmpty(personaDTO.getGeneroPersona())){
			personaDTO.setGeneroPersona(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.genero"));
		}
		
		personaDTO.setGeneroPersonaTIC(TiposCatalogoConstantes.TIPO_GENERO_PERSONA);
		
		if(personaDTO.getCodigoActividad()!=null){
			personaDTO.setCodigoActividadTIC(TiposCatalogoConstantes.TIPO_ACTIVIDAD_PERSONA);
		}
		
		// A missing birth country replaces both country and city, even if a city was given; the
		// country default reuses the residence-country key.
		if (StringUtils.isEmpty(personaDTO.getCodigoPaisNacimiento())) {
			personaDTO.setCodigoPaisNacimiento(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.paisresidencia"));		
			personaDTO.setCodigoCiudadNacimiento(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.ciudadnacimiento"));
		} else if(StringUtils.isEmpty(personaDTO.getCodigoCiudadNacimiento())) {			
			personaDTO.setCodigoCiudadNacimiento(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.persona.ciudadnacimiento"));
		}
		
		if(StringUtils.isEmpty(personaDTO.getEsAfiliadoSupermaxi())){
			personaDTO.setEsAfiliadoSupermaxi(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
		}
	}
	
	/**
	 * Construye el nombre completo de la persona en el siguiente orden Apellidos y Nombres
	 */
	private String tomaNombreCompleto(PersonaDTO persona) {
		// Surnames first, then names, space-separated, with empty optional parts skipped: PEREZ,
		// LOPEZ, JUAN and no second name give "PEREZ LOPEZ JUAN". The caller only calls this with
		// a non-empty first surname.
		StringBuilder nombreCompleto = new StringBuilder(persona.getPrimerApellido());
		String espacio = " ";
		
		if (StringUtils.isNotEmpty(persona.getSegundoApellido())) {
			nombreCompleto.append(espacio).append(persona.getSegundoApellido());
		}
		
		nombreCompleto.append(espacio).append(persona.getPrimerNombre());
		
		if (StringUtils.isNotEmpty(persona.getSegundoNombre())) {
			nombreCompleto.append(espacio).append(persona.getSegundoNombre());
		}
		
		return nombreCompleto.toString();
	}
	
	
	/**
	 * Valida los datos de la persona contra el REGISTRO CIVIL basado en su identificaciòn
	 * adicional valida el nombre completo, fecha de nacimiento, estado civil, direccion de domicilio y genero.
	 */
	public VistaDatosPersonaRegistroDTO findDatosValidadosPersonaRegistro(
			PersonaDTO persona) throws CorporativoException{
		
		try {
			// A missing person or document number is rejected before any lookup.
			if (persona == null || persona.getNumeroDocumento() == null)  {
				throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.persona.numerodocumento.requerido"));
			}
			
			VistaDatosPersonaRegistroDTO personaRegistroDTO = vistaDatosPersonaRegistroDAO.findDatosPersonaRegistroByCedula(persona.getNumeroDocumento());
			
			// No registry row means null is returned rather than a DTO with all flags false.
			if (personaRegistroDTO == null) {
				return null;
			}
			
			boolean nombreValido = false;
			boolean estadoCivilValido = false;
			boolean generoValido = false;
			boolean fechaNacimientoValido = false;
			boolean direccionDomicilioValido = false;
			
			// The name is compared only when both first surname and first name are given;
			// otherwise nombreValido stays false.
			if(persona.getPrimerApellido() != null && persona.getPrimerNombre() != null){

				SpecialCharactersUtil caracteresEspeciales = SpecialCharactersUtil.getInstance();
				
				// Both sides are trimmed, uppercased and stripped of special characters so they
				// compare in the same form; null optional parts become empty strings.
				String nombreCompletoREG = caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(personaRegistroDTO.getNombreCompleto()).toUpperCase());				
				String primerApellido = caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(persona.getPrimerApellido()).toUpperCase());
				String segundoApellido = caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(persona.getSegundoApellido()).toUpperCase());
				String primerNombre = caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(persona.getPrimerNombre()).toUpperCase());
				String segundoNombre = caracteresEspeciales.getStringWithoutSpecialCharacters(StringUtils.trimToEmpty(persona.getSegundoNombre()).toUpperCase());				
				
				//esto es porque cuando no tienen segundo nombre y segundo apellido es posible que esten en
				// el inicio del cadena string
				nombreValido = (" " + nombreCompletoREG + " ").contains(" " + primerApellido + " ") &&
						(" " + nombreCompletoREG + " ").contains(" " + primerNombre + " ");  
				
					// Padding with spaces forces whole-word matches in any order: " PEREZ LOPEZ
					// JUAN " contains " PEREZ " but not " PERE ". Second surname and second name
					// are required only when given.
					if (StringUtils.isNotEmpty(segundoApellido)){
				nombreValido = nombreValido && (" " + nombreCompletoREG + " ").contains(" " + segundoApellido + " ");
			}
					if (StringUtils.isNotEmpty(segundoNombre)){
					nombreValido = nombreValido && (" " + nombreCompletoREG + " ").contains(" " + segundoNombre + " ");
				}				
			}
			
			if(persona.getEstadoCivil() != null){
				// A substring test, so the given code matches any registry value that contains it.
				estadoCivilValido = personaRegistroDTO.getEstadoCivil() != null && personaRegistroDTO.getEstadoCivil().contains(persona.getEstadoCivil());
			}
			
			if(persona.getGeneroPersona() != null){
				// Only the first character of the registry gender is compared with the person's
				// gender code.
				generoValido = personaRegistroDTO.getGeneroPersona().substring(0,1).equals(persona.getGeneroPersona());
				
			}
			
			if(persona.getFechaNacimiento() != null){
				
				// compareTo equal to 0 means the same instant; a missing registry date counts as
				// no match.
				fechaNacimientoValido = personaRegistroDTO.getFechaNacimiento() != null ? personaRegistroDTO.getFechaNacimiento().compareTo(persona.getFechaNacimiento()) == 0 : false;
			}
			
			if(persona.getDireccionDomicilio() != null) {
				// An exact, case-sensitive comparison with no normalization, unlike the name
				// check.
				direccionDomicilioValido = persona.getDireccionDomicilio().equals(personaRegistroDTO.getDireccionDomicilio());
			}
			
			// Each field the caller left null keeps its false flag.
			personaRegistroDTO.setIsValidNombreCompleto(nombreValido);
			personaRegistroDTO.setIsValidEstadoCivil(estadoCivilValido);
			personaRegistroDTO.setIsValidGeneroPersona(generoValido);
			personaRegistroDTO.setIsValidFechaNacimiento(fechaNacimientoValido);
			personaRegistroDTO.setIsValidDireccionDomicilio(direccionDomicilioValido);
			
			
			return personaRegistroDTO;
		
		} catch (CorporativoException ex){
			// Rethrown as is so it is not wrapped twice; any other failure is wrapped below.
			throw ex;
		} catch (Exception ex) {
			throw new CorporativoException(ex);
		}		
	}
	
	
	@Override
	public VistaDatosPersonaRegistroDTO findDatosPersonaRegistroByCedula(String cedula) throws CorporativoException {
		// Plain delegation with no null check or flag computation.
		return vistaDatosPersonaRegistroDAO.findDatosPersonaRegistroByCedula(cedula);
	}
	
	
}
