package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosSesionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilSistemaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.persistencia.dao.FuncionarioDAO;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.StringTokenizer;
import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Business layer for employees (funcionarios). It builds DTO templates with search criteria for
 * the data service, delegates to FuncionarioDAO, and generates network user names.
 */
public class FuncionariosGestor implements IFuncionariosGestor {

	private FuncionarioDAO funcionarioDAO;
    private DataGestor dataGestor;
	private IPerfilesGestor perfilesGestor;
	private Validator validador = new ValidatorImpl();

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorSistema(SystemProvenance codigoSistema)
			throws CorporativoException {

		//Primero obtengo los funcionarios del sistema
		VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema = new VistaFuncionarioPerfilSistemaDTO();
		// codigoSistema must not be null, because toString is called on it.
		vistaFuncionarioPerfilSistema.getId().setCodigoSistema(codigoSistema.toString());

		Collection<String> codigosFuncionarios = CorporativoFactory.getInstancia().getDataService().findFieldValue(vistaFuncionarioPerfilSistema, "id.codigoFuncionario", Boolean.TRUE);
		// The codes are copied into an array that is passed straight to the IN criterion below.
		String[] codigos = new String[codigosFuncionarios.size()];
		int i=0;
		for(String codigo : codigosFuncionarios){
			codigos[i] = codigo;
			i++;
		}

		//Si todo a ido bien recupero los funcionarios para poder llegar a las personas
		FuncionarioDTO funcionarioPlantilla = new FuncionarioDTO();

		PersonaDTO persona = new PersonaDTO();
		funcionarioPlantilla.setPersonaDTO(persona);

		UserDto user = new UserDto();
		// The template also filters on the default user type and status.
		// findFuncionariosPorPerfiles filters on status only.
		user.setUserTypeId(FrameworkMessages.getString("framework.userType.default"));
		user.setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
		funcionarioPlantilla.setUsuarioDTO(user);

		funcionarioPlantilla.setCriteriaSearch(new CriteriaSearch());
		funcionarioPlantilla.getCriteriaSearch().addCriteriaSearchParameter(
				new CriteriaSearchParameter("id.codigoFuncionario", ComparatorTypeEnum.IN_COMPARATOR, codigos));

		return CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioPlantilla);
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorPerfiles(
			Collection<ProfileDto> profileDtoLst) throws CorporativoException {
		
		// A null or empty profile list throws instead of returning an empty collection.
		if(profileDtoLst != null && ! profileDtoLst.isEmpty()){
			
			// A HashSet drops repeated profile ids. The set is passed inside an Object[] as the IN
			// value.
			Collection<String> perfilesIds = new HashSet<String>();
			
			for (ProfileDto profileDto : profileDtoLst) {
				perfilesIds.add(profileDto.getId().getProfileId());
			}
			
			VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema = new VistaFuncionarioPerfilSistemaDTO();
			vistaFuncionarioPerfilSistema.setCriteriaSearch(new CriteriaSearch());
			vistaFuncionarioPerfilSistema.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoPerfil", ComparatorTypeEnum.IN_COMPARATOR, new Object[] {perfilesIds}));

			
			Collection<VistaFuncionarioPerfilSistemaDTO> vistaFuncionarioPerfilLst = CorporativoFactory.getInstancia().getDataService().findObjects(vistaFuncionarioPerfilSistema);
			
			//Si todo a ido bien recupero los funcionarios para poder llegar a las personas
			Collection<String> funcionariosIds = new HashSet<String>();
			
			// The employee codes are read from each view row's id. The set keeps each employee
			// once even when they hold several of the given profiles.
			CollectionUtils.collect(vistaFuncionarioPerfilLst, new BeanToPropertyValueTransformer("id.codigoFuncionario"), funcionariosIds);
			
			FuncionarioDTO funcionarioDto = new FuncionarioDTO();
			
			funcionarioDto.setPersonaDTO(new PersonaDTO());
			
			UserDto user = new UserDto();
			user.setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
			
			funcionarioDto.setUsuarioDTO(user);

			funcionarioDto.setCriteriaSearch(new CriteriaSearch());
			funcionarioDto.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoFuncionario", ComparatorTypeEnum.IN_COMPARATOR, new Object[] {funcionariosIds}));

			return CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioDto);
		}else{
			throw new CorporativoException("Error al realizar la busqueda de funcionarios");
		}
	}


	@Override
	public Collection<PersonaDTO> findPersonasDeFuncionarios(
			final Collection<String> funcionarios) throws CorporativoException {

		PersonaDTO personaPlantilla = new PersonaDTO();
		FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
		Collection<FuncionarioDTO> funcionarioList = new ArrayList<FuncionarioDTO>();
		funcionarioList.add(funcionarioDTO);
		// The template carries one empty FuncionarioDTO in its funcionarios collection. The
		// restriction below filters on that funcionarios path.
		personaPlantilla.setFuncionarios(funcionarioList);

		personaPlantilla.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());
		personaPlantilla.getCriteriaRestrictions().add(new  CriteriaRestriction() {
			
			@Override
			public Criterion getCriteriaRestriction() {
				// The restriction captures the caller's collection, which is final for that
				// reason. A disjunction with a single member filters the same way as the IN on its
				// own.
				return Restrictions.disjunction().add(Restrictions.in("funcionarios.id.codigoFuncionario", funcionarios));
			}
		});

		return CorporativoFactory.getInstancia().getDataService().findObjects(personaPlantilla);
	}


	@Override
	public Collection<PersonaDTO> findPersonasPorSistema(SystemProvenance codigoSistema)
			throws CorporativoException {
		//Primero obtengo los funcionarios del sistema
		VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema = new VistaFuncionarioPerfilSistemaDTO();
		vistaFuncionarioPerfilSistema.getId().setCodigoSistema(codigoSistema.toString());

		// Unlike findFuncionariosPorSistema, this lookup goes through the injected dataGestor
		// instead of the factory's data service.
		Collection<String> codigosFuncionarios = dataGestor.findFieldValue(vistaFuncionarioPerfilSistema, "id.codigoFuncionario", Boolean.TRUE);

		return findPersonasDeFuncionarios(codigosFuncionarios);

	}

	@Override
	public Collection<FuncionarioAreaTrabajoDTO> findFuncionariosAreaTrabajo(
			Integer codigoCompania,
			Collection<String> codigosFuncionario,
			Collection<Integer> codigosAreaTrabajo,
			String estado) throws CorporativoException {
		// Both code collections must be non-empty. A null or empty one throws before any query
		// runs.
		if (CollectionUtils.isEmpty(codigosFuncionario) ||
				CollectionUtils.isEmpty(codigosAreaTrabajo)) {
			throw new CorporativoException(
					"Error al realizar la búsqueda de funcionarios por área de Trabajo.");
		}

		//Si todo está bien
		FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoDTO =
				new FuncionarioAreaTrabajoDTO();

		funcionarioAreaTrabajoDTO.setAreaTrabajoDTO(new AreaTrabajoDTO());
		funcionarioAreaTrabajoDTO.setFuncionarioDTO(new FuncionarioDTO());
        funcionarioAreaTrabajoDTO.getFuncionarioDTO().setUsuarioDTO(new UserDto());
		// codigoCompania is set as given, with no default applied when it is null.
		funcionarioAreaTrabajoDTO.getId().setCodigoCompania(codigoCompania);

		funcionarioAreaTrabajoDTO.addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoFuncionario",
				ComparatorTypeEnum.IN_COMPARATOR, new Object[] { codigosFuncionario }));

		funcionarioAreaTrabajoDTO.addCriteriaSearchParameter(new CriteriaSearchParameter(
				"id.codigoAreaTrabajo", ComparatorTypeEnum.IN_COMPARATOR,
				new Object[] { codigosAreaTrabajo }));

		funcionarioAreaTrabajoDTO.setEstado(estado);

		return CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioAreaTrabajoDTO);
	}


	/**
	 * @return the validador
	 */
	public Validator getValidador() {
		return validador;
	}


	/**
	 * @param validador the validador to set
	 */
	public void setValidador(Validator validador) {
		this.validador = validador;
	}

	/**
	 * Asigna el nombre del usuario de aplicación de red
	 * @param personaDTO
	 * @return
	 * @throws CorporativoException
	 */
	@SuppressWarnings("unused")
	public String asignarNombreUsuarios(PersonaDTO personaDTO) throws CorporativoException {
		String usuarioTentativo = null; // Nombre de usuario que voy a probar
		// Levels are tried from the shortest form to the full first name. The first level that
		// yields a free user name wins.
		for (int i = 1; i <= 4 ; i++){ // Se prueban los niveles de generacion en orden
			//Si un nivel satisface el algoritmo no necesito seguir
			usuarioTentativo = generarUserName(i, personaDTO);
			if (usuarioTentativo!= null){
				break;
			}
		}
		// This is reached with null only when all four levels failed, either from missing name
		// parts or because every candidate already exists.
		if (usuarioTentativo != null){
			return usuarioTentativo;
		}else{
			throw new CorporativoException("No puedo aplicar los niveles de generacion del algoritmo.");
		}
	}


	/**
	 * Genera un nombre de usuario en base a los nombres y apellidos
	 * de la persona.
	 * @param nivel Nivel para obtener el nombre de usuario.
	 * @param personaDTO
	 * @return Nombre de usuario.
	 */
	public String generarUserName(Integer nivel, PersonaDTO personaDTO) {
		String usuarioTentativo = null; //usuario que puede ser asignado
		String nuevoUserNom = null;
		String userDominio = null;
		// A null name part stays null and is skipped by every level below. Otherwise all
		// whitespace is removed, so a compound surname such as "De la Torre" becomes "DelaTorre".
		String primerNombre = personaDTO.getPrimerNombre()==null?personaDTO.getPrimerNombre():quitarEspacios(personaDTO.getPrimerNombre());
		String primerApellido = personaDTO.getPrimerApellido()==null?personaDTO.getPrimerApellido():quitarEspacios(personaDTO.getPrimerApellido());
		String segundoNombre = personaDTO.getSegundoNombre() == null?personaDTO.getSegundoNombre():quitarEspacios(personaDTO.getSegundoNombre());
		String segundoApellido = personaDTO.getSegundoApellido()==null?personaDTO.getSegundoApellido():quitarEspacios(personaDTO.getSegundoApellido());

		// Only levels 1 to 4 produce a name. Any other value, or a level whose name parts are null
		// or empty, leaves usuarioTentativo null, and the method returns null.
		switch (nivel) {
		case 1:	//Primera letra del primero nombre + primer apellido
			if(primerNombre!=null && primerApellido!= null && !primerNombre.equals("") && !primerApellido.equals("")){
				primerNombre = primerNombre.trim();
				primerApellido = primerApellido.trim();
				// Example: primer nombre "Ana", primer apellido "Pérez" gives "apérez" here, then
				// "aperez" after the replacements below.
				usuarioTentativo = primerNombre.substring(0, 1).toLowerCase() + primerApellido.toLowerCase()  ;
			}
			break;
		case 2: //Primera letra del primer nombre + Primera letra del segundo nombre + primer apellido
			
			if(primerNombre!=null && segundoNombre!=null && primerApellido!=null && !primerNombre.equals("") && !segundoNombre.equals("") && !primerApellido.equals("")){
				primerNombre = primerNombre.trim();
				segundoNombre = segundoNombre.trim();
				primerApellido = primerApellido.trim();
				usuarioTentativo = primerNombre.substring(0, 1).toLowerCase() + segundoNombre.substring(0,1).toLowerCase() + primerApellido.toLowerCase() ;
			}
			break;
		case 3: //Primera letra del primer nombre + Primera letra del segundo nombre + primer apellido + primera letra del segundo apellido
			
			if(primerNombre!=null && segundoNombre!=null && primerApellido!=null && segundoApellido!=null && !primerNombre.equals("") && !segundoNombre.equals("") && !primerApellido.equals("") && !segundoApellido.equals("")){
				primerNombre = primerNombre.trim();
				segundoNombre = segundoNombre.trim();
				primerApellido = primerApellido.trim();
				segundoApellido = segundoApellido.trim();
				usuarioTentativo = primerNombre.substring(0, 1).toLowerCase() + segundoNombre.substring(0,1).toLowerCase() + primerApellido.toLowerCase() + segundoApellido.substring(0,1).toLowerCase() ;
			}
			break;
		case 4: //Primero nombre + primer apellido
			
			if(primerNombre!= null && primerApellido!=null && !primerNombre.equals("") && !primerApellido.equals("")){
				primerNombre = primerNombre.trim();
				primerApellido = primerApellido.trim();
				usuarioTentativo = primerNombre.toLowerCase() + primerApellido.toLowerCase() ;
			}
			break;
		}

		if(usuarioTentativo!=null){
		//Se debe reemplazar los caracteres especiales
		//ñ
		nuevoUserNom = usuarioTentativo.replace("ñ", "n");

		//acentos
		nuevoUserNom = nuevoUserNom.replace("á", "a");
		nuevoUserNom = nuevoUserNom.replace("é", "e");
		nuevoUserNom = nuevoUserNom.replace("í", "i");
		nuevoUserNom = nuevoUserNom.replace("ó", "o");
		nuevoUserNom = nuevoUserNom.replace("ú", "u");

		//El nombre del usuario en el dominio no debe pasar los 14 carateres
		if(nuevoUserNom.length()>14){
			nuevoUserNom = nuevoUserNom.substring(0,14);
		}

			// A name that is already taken returns null, just like a level that lacks the name
			// parts. The caller then moves on to the next level.
			if(verificarUsuariGenerado(nuevoUserNom)){
				userDominio = nuevoUserNom;
			}
		}
		return userDominio;
	}

	/**
	 * Método que quita todos los espacios en blanco de una cadena
	 * @param cadena
	 * @return
	 */
	public String quitarEspacios(String cadena) {
		// StringTokenizer splits on space, tab, newline, carriage return and form feed, so all of
		// them are dropped. The input must not be null; the callers check that first.
		StringTokenizer stTexto = new StringTokenizer(cadena);
		StringBuilder sCadenaSinBlancos = new StringBuilder();
		while (stTexto.hasMoreElements()) {
			sCadenaSinBlancos.append(stTexto.nextElement());
		}
		return sCadenaSinBlancos.toString();
	}

	/**
	 * Verifica si el nombre de usuario generado existe para un usuario o no.
	 * @param userNom
	 * @return
	 */
	public Boolean verificarUsuariGenerado(String userNom) {
		Boolean flag = Boolean.FALSE;
        
        UserDto user = new UserDto();
        user.setUserName(userNom);
        
        // TRUE means no UserDto with exactly this user name was found, so the name is free to
        // assign.
        Collection<UserDto> usuariosTmpList = dataGestor.findObjects(user);
        if(usuariosTmpList.isEmpty())
        	flag = Boolean.TRUE;
		return flag;
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdAreaTrabajo(
			Integer codigoCompania, Integer idAreaTrabajo)
			throws CorporativoException {
		if (idAreaTrabajo == null) {
			throw new CorporativoException(
					":..Error en metodo findFuncionariosPorIdAreaTrabajo de funcionarioGestor: el parametro idAreaTrabajo esta nulo...");
		}

		// A null company falls back to COD_EMPRESA_FAVORITA, and only active records are
		// requested.
		Collection<FuncionarioDTO> funcionarioCol= funcionarioDAO.findFuncionariosPorIdAreaTrabajo(
                codigoCompania == null ? CorporativoConstantes.COD_EMPRESA_FAVORITA : codigoCompania,
                idAreaTrabajo, CorporativoConstantes.ESTADO_ACTIVO);
		
		return funcionarioCol;
	}

	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdPerfil(
			Integer codigoCompania, String codigoPerfil)
			throws CorporativoException {
		// No parameter check or company default is applied here. The arguments go to the DAO
		// unchanged.
		return funcionarioDAO.findFuncionariosPorIdPerfil(codigoCompania, codigoPerfil);
	}


	@Override
	public Collection<FuncionarioDTO> findFuncionariosPorIdAreTraAndIdPerfil(Integer codigoCompania,
			 Integer idAreaTrabajo, String idPerfil) throws CorporativoException {
		// An empty idPerfil string is rejected just like a null one.
		if (idAreaTrabajo == null || StringUtils.isEmpty(idPerfil)) {
			throw new CorporativoException(
					":..Error en metodo findFuncionariosPorIdAreTraAndIdPerfil de funcionarioGestor: el parametro idAreaTrabajo o idPerfil esta nulo...");
		}

		Collection<FuncionarioDTO> funcionarioCol= funcionarioDAO.findFuncionariosPorIdAreTraAndIdPerfil(codigoCompania == null ? CorporativoConstantes.COD_EMPRESA_FAVORITA : codigoCompania, idAreaTrabajo, idPerfil,
				CorporativoConstantes.ESTADO_ACTIVO);
		
		return funcionarioCol;
	}


	@Override
	public Collection<FuncionarioAreaTrabajoDTO> findFuncionariosPorTipoAreaTrabajo(
			Integer codigoCompania, 
			Collection<String> codigosFuncionario, 
			Collection<String> tipoAreaTrabajo, 
			String estado) throws CorporativoException {
		
		// Both collections must be non-empty, or the call throws.
		if (CollectionUtils.isEmpty(codigosFuncionario) || CollectionUtils.isEmpty(tipoAreaTrabajo)) {
			throw new CorporativoException("Error al realizar la búsqueda de funcionarios por tipo área de Trabajo.");
		}
		
		//Si todo está bien
		FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoDTO = new FuncionarioAreaTrabajoDTO();
		
		funcionarioAreaTrabajoDTO.setAreaTrabajoDTO(new AreaTrabajoDTO());
		funcionarioAreaTrabajoDTO.setFuncionarioDTO(new FuncionarioDTO());
        funcionarioAreaTrabajoDTO.getFuncionarioDTO().setUsuarioDTO(new UserDto());
		funcionarioAreaTrabajoDTO.getId().setCodigoCompania(codigoCompania);
		funcionarioAreaTrabajoDTO.setEstado(estado);
		
		funcionarioAreaTrabajoDTO.addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoFuncionario",
				ComparatorTypeEnum.IN_COMPARATOR, new Object[] { codigosFuncionario }));
		
		// The type filter is placed on the nested AreaTrabajoDTO, because tipoAreaTrabajoValor
		// belongs to the work area, not to the link record.
		funcionarioAreaTrabajoDTO.getAreaTrabajoDTO().addCriteriaSearchParameter(new CriteriaSearchParameter(
			"tipoAreaTrabajoValor", ComparatorTypeEnum.IN_COMPARATOR, new Object[] { tipoAreaTrabajo }));		
		
		Collection<FuncionarioAreaTrabajoDTO> funPorTipoAreTraCol = CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioAreaTrabajoDTO);
		
		CorporativoLogger.LOG.info("tamano de la coleccion " + funPorTipoAreTraCol.size());
		
		return funPorTipoAreTraCol;
	}

	@Override
	public SearchResultDTO<FuncionarioDTO> obtenerUsuariosFuncionariosPorPerfil(
			Collection<String> idPerfil, Collection<String> tiposAreasTrabajo,
			FuncionarioDTO funcionarioDTO) throws CorporativoException {
		return funcionarioDAO.obtenerUsuariosFuncionariosPorPerfil(idPerfil, tiposAreasTrabajo, funcionarioDTO);
	}

	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IFuncionariosGestor#findSessionPanel(ec.com.smx.corpv2.dto.VistaDatosSesionDTO)
	 */
	@Override
	public VistaDatosSesionDTO findSessionPanel(
			VistaDatosSesionDTO vistaDatosSesionPlantilla)
			throws CorporativoException {
		VistaDatosSesionDTO result = null;
        UserDto user = new UserDto();
        user.setUserId(vistaDatosSesionPlantilla.getCodigoUsuario());
        result = 
        		funcionarioDAO.findSessionPanel(
        				vistaDatosSesionPlantilla.getCodigoCompania(),
        				vistaDatosSesionPlantilla.getCodigoPerfil(),
        				vistaDatosSesionPlantilla.getCodigoUsuario()
        				
        		);
        user.setUserId(vistaDatosSesionPlantilla.getCodigoUsuario());
        ProfileCompanySystemDtoId profileCompanySystemDtoId = new ProfileCompanySystemDtoId();
        profileCompanySystemDtoId.setCompanyId(vistaDatosSesionPlantilla.getCodigoCompania());
        profileCompanySystemDtoId.setProfileId(vistaDatosSesionPlantilla.getCodigoPerfil());
        profileCompanySystemDtoId.setSystemId(vistaDatosSesionPlantilla.getCodigoSistema());
        // The menu tree is attached to the object the DAO returned, so that result is dereferenced
        // here.
        result.setListaFuncionarioPerfil(
        						perfilesGestor.getMenuUserTree(
        								user, profileCompanySystemDtoId
        							) 
        						);
		return result;
	}

	@Override
	public FuncionarioDTO findFuncionarioPorCodigoUsuario(	Integer codigoCompania,
			String codigoUsuario) throws CorporativoException {
		return funcionarioDAO.findFuncionarioPorCodigoUsuario(codigoCompania,codigoUsuario);
	}


	/* (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IFuncionariosGestor#obtenerUsuariosFuncionarioGenericos(java.util.Collection)
	 */
	@Override
	public Collection<FuncionarioDTO> obtenerUsuariosFuncionarioGenericos(
			Collection<String> userIds) throws CorporativoException {
		return funcionarioDAO.obtenerUsuariosFuncionarioGenericos(userIds);
	}
}
