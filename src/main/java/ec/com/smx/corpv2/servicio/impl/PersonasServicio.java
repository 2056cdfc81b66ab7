/*
 * Service layer for person records that adds no logic of its own. Every method except the setter
 * passes its arguments unchanged to the injected IPersonasGestor and returns whatever that gestor
 * returns. setPersonasG must run first, because each delegating method dereferences the gestor
 * field and would otherwise throw a NullPointerException. Nothing here catches a
 * CorporativoException raised by the gestor, so it reaches the caller as thrown.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.common.util.DocumentType;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosPersonaRegistroDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IPersonasGestor;
import ec.com.smx.corpv2.servicio.IPersonasServicio;
import ec.com.smx.corpv2.vo.PersonaVO;

import java.util.Collection;
import java.util.Date;

public class PersonasServicio implements IPersonasServicio{

	/**
	 * Holds the gestor that does the real work and is the only state this class keeps; it stays
	 * null until setPersonasG is called.
	 */
	private IPersonasGestor personasG;
	
	/**
	 * This is the setter injection point. Replacing the gestor later reroutes every call made
	 * after it.
	 */
	public void setPersonasG(IPersonasGestor personasG) {
		this.personasG = personasG;
	}

	@Override
	public VistaDatosPersonaRegistroDTO findDatosValidadosPersonaRegistro(
			PersonaDTO persona) throws CorporativoException {
		return personasG.findDatosValidadosPersonaRegistro(persona);
	}

	@Override
	public PersonaVO transRegistrarPersona(PersonaVO personaVO)
			throws CorporativoException {
		// The service name differs from the gestor's registrarPersona, so searching for one name
		// will not find the other.
		return personasG.registrarPersona(personaVO);
	}

	@Override
	public PersonaDTO findPersonaByDocumento(String numeroDocumento, DocumentType documentType)
			throws CorporativoException {
		return personasG.findPersonaByDocumento(numeroDocumento, documentType);
	}

	
	@Override
	public Collection<PersonaDTO> findPersonasFuncionarios(
			String tipoDocumento, String numeroDocumento,
			String codigoFuncionarioExcluir) throws CorporativoException {
		return personasG.findPersonasFuncionarios(tipoDocumento, numeroDocumento, codigoFuncionarioExcluir);
	}

	
	@Override
	public Collection<CatalogoValorDTO> findTiposDocuPersona(Integer codigoCatalogotipo,
			String estado) throws CorporativoException {
		return personasG.findTiposDocuPersona(codigoCatalogotipo, estado);
	}

	@Override
	public PersonaDTO transCrearActualizarPersonaContactosRelacionados(
			PersonaVO personaVO,
			Collection<DatoContactoPersonaLocalizacionDTO> contactosRelacionados,String userId)
					throws CorporativoException {
		return
				personasG.crearActualizarPersonaContactosRelacionados(personaVO, contactosRelacionados,userId);
	}

	@Override
	public void actualizarFechaNacimientoPersona(Long codigoPersona, Date nuevaFechaNacimiento, String primerApellido) throws CorporativoException
	{
		personasG.actualizarFechaNacimientoPersona(codigoPersona, nuevaFechaNacimiento, primerApellido);
	}

	@Override
	public PersonaDTO findPersonaByDocumentoHQL(String numeroDocumento) throws CorporativoException {
		return personasG.findPersonaByDocumentoHQL(numeroDocumento);
	}

	public PersonaVO validaCampos(PersonaVO personaVO) throws CorporativoException {
		return personasG.validaCampos(personaVO);
	}

	public String validarTipoDocumento(String numeroDocumento) throws CorporativoException {
		return personasG.validarTipoDocumento(numeroDocumento);
	}

	
}
