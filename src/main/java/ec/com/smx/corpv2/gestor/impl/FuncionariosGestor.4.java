package ec.com.smx.corpv2.gestor.impl;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.UsuarioTemporalDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.PersonaID;
import ec.com.smx.corpv2.dto.id.UsuarioTemporalID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.gestor.IPersonasGestor;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;
import ec.com.smx.frameworkv2.resources.FrameworkMessages;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import java.util.ArrayList;
import java.util.Collection;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

public class FuncionariosGestor implements IFuncionariosGestor{

	private IPersonasGestor personasGestor;
	private IPerfilesGestor perfilesGestor;
	private ISecurityGestor securityGestor;
	private DataGestor dataGestor;

	private FuncionarioDTO funcionario;

	/**
	 * Registra un nuevo funcionario en el sistema. Si el funcionario tiene datos de usuario, tambien se crea
	 * el usuario. Tambien se puede registrar simultaneamente una persona asociandola al funcionario.
	 *
	 * @param funcionarioVO objeto con informacion del funcionario a crear.
	 * @return el funcionario creado.
	 * @throws CorporativoException
	 */
	@Override
	public FuncionarioDTO crearFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		try {
			FuncionarioDTO funcionarioDTO = (FuncionarioDTO)funcionarioVO.getBaseDTO();
			if(funcionarioVO.isGuardarPersona()){
				CorporativoLogger.LOG.info("Entra a crear o actualizar la persona del funcionario: " + ((FuncionarioID)((FuncionarioDTO)funcionarioVO.getBaseDTO()).getId()).getCodigoFuncionario()+" que se esta en proceso de creacion.");
				registrarPersonaDeFuncionario(funcionarioVO);
			} else {
				//setear el codigo de la persona. Cuando ya viene la persona seteada pero no se desea actualiar o crear, entonces se asigna
				//directamente el código de persona.
				if(SearchDTO.isLoaded(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO()) &&
						((PersonaID)((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().getId()).getCodigoPersona()!=null){
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).setCodigoPersona(((PersonaID)((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().getId()).getCodigoPersona());
				}

			}
			// getUsuarioDTO() must not be null here. User handling runs only when a user type is
			// given.
			if(funcionarioDTO.getUsuarioDTO().getUserTypeId()!=null){
				validationUserType(funcionarioVO, funcionarioDTO.getUsuarioDTO().getUserTypeId());
			}
			//.- En el caso de que no ha sido asignado el codigo de sublugar de trabajo, entonces, comprobaremos si hay un codigo de referencia
			if(funcionarioDTO.getCodigoAreaTrabajo()==null && funcionarioDTO.getCodigoReferenciaAreaTrabajo()!=null){
				// An explicit codigoAreaTrabajo always wins. The reference code is resolved only
				// when no code was set.
				Integer codigoAreaTrabajo = findCodigoAreaTrabajoPorCodigoReferencia(((FuncionarioID)funcionarioDTO.getId()).getCodigoCompania(), funcionarioDTO.getCodigoReferenciaAreaTrabajo(), CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR, true);

				funcionarioDTO.setCodigoAreaTrabajo(codigoAreaTrabajo);
			}
			//Se asigna el tipo de funcionario
			if(funcionarioVO.isGuardarPersona() && ((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO() != null) {
				((FuncionarioDTO)funcionarioVO.getBaseDTO()).setTipoFuncionario(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.persona"));
			} else {
				((FuncionarioDTO)funcionarioVO.getBaseDTO()).setTipoFuncionario(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.generico"));
			}

			prepararRegistrarFuncionario((FuncionarioDTO)funcionarioVO.getBaseDTO());
			funcionarioDTO.setCodigoPersona(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getCodigoPersona());

			// registro del funcionario; el usuario se copia para restaurarlo luego de crear el funcionario
			UserDto usuario = (UserDto)SerializationUtils.clone(funcionarioDTO.getUsuarioDTO());
			// When there is no usuarioFuncionario, nothing is persisted. There is no create, no
			// sublugares and no profiles, and the DTO is returned as prepared.
			if(funcionarioDTO.getUsuarioFuncionario() == null){
				// No se guarda usuarios...
			}else{
				// The funcionario is created with no user attached. The copy cloned before this
				// call is put back afterwards, so the caller and the profile steps still see the
				// user data.
				funcionarioDTO.setUsuarioDTO(null);
				dataGestor.create(funcionarioDTO);
				funcionarioDTO.setUsuarioDTO(usuario);
				agregarSublugaresTrabajo(funcionarioDTO);

				if(funcionarioVO.getVistaPerfilesAsignarList() != null){
					Boolean validarAsignados = Boolean.FALSE;
					perfilesGestor.asignarVistaPerfilesFuncionario((FuncionarioID)funcionarioDTO.getId(), funcionarioVO.getVistaPerfilesAsignarList(), funcionarioDTO.getUserId(), validarAsignados);
				}
				//asigna por default el perfil colaborador al nuevo funcionario
				if(!((FuncionarioDTO)funcionarioVO.getBaseDTO()).getTipoFuncionario().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.funcionario.tipo.generico"))){
					perfilesGestor.asignarPerfilColaborador(funcionarioVO, funcionarioDTO);
					CorporativoLogger.LOG.info("Se asigno un perfil por defecto");
				}
			}

			return funcionarioDTO;
		} catch (Exception e) {
			// Every failure is wrapped again here, including a CorporativoException thrown by the
			// helpers.
			throw new CorporativoException(e);
		}
	}

	/**
	 * Crea, reutiliza o actualiza el usuario del funcionario segun su tipo de usuario y su estado.
	 *
	 * @param funcionarioVO funcionario cuyo usuario se procesa
	 * @param userTypeId tipo de usuario enviado para el funcionario
	 */
	private void validationUserType(FuncionarioVO funcionarioVO, String userTypeId) {
		UserDto usuario;
		try {
			FuncionarioDTO funcionarioDTO = (FuncionarioDTO)funcionarioVO.getBaseDTO();
			// Nothing happens unless the funcionario carries a user. Without usuarioFuncionario
			// the account is searched by id, name and type. With one, it is looked up by that id;
			// if found it is set back to the default status and updated, otherwise it is created.
			if(funcionarioDTO.getTieneUsuario()) {
				if(StringUtils.isEmpty(funcionarioDTO.getUsuarioFuncionario())) {
					String tipoUsuarioInterno = FrameworkMessages.getString("framework.userType.interno");
					if(funcionarioDTO.getUsuarioDTO().getUserTypeId()==null){
						funcionarioDTO.getUsuarioDTO().setUserTypeId(tipoUsuarioInterno);
					}
					// A new user is created when there is neither an id nor a name to search by,
					// or when the user types differ.
					if((funcionarioDTO.getUsuarioDTO().getUserId() == null && funcionarioDTO.getUsuarioDTO().getUserName() == null) ||
							(!funcionarioDTO.getUsuarioDTO().getUserTypeId().equals(userTypeId))){
						crearUsuario(funcionarioVO);
					}
					else {
						usuario = new UserDto();
						usuario.setUserId(funcionarioDTO.getUsuarioDTO().getUserId());
						usuario.setUserName(funcionarioDTO.getUsuarioDTO().getUserName());
						usuario.setUserTypeId(funcionarioDTO.getUsuarioDTO().getUserTypeId());

						Collection<UserDto> usuarios = dataGestor.findObjects(usuario);
						if(CollectionUtils.isNotEmpty(usuarios)) {
							// A disabled account among the matches is preferred. It is reused and
							// reactivated instead of creating a new user.
							UserDto userStatusD = (UserDto) CollectionUtils.find(usuarios, PredicateUtils.transformedPredicate(
									new GetInvokerTransformer("userStatus"),
									PredicateUtils.equalPredicate(FrameworkMessages.getString("framework.user.status.disabled"))));
							if(userStatusD != null) {
								FuncionarioDTO funcionario = new FuncionarioDTO();
								funcionario.setUsuarioFuncionario(userStatusD.getUserId());

								// Reuse is refused if another funcionario is already bound to that
								// account. The error goes to mensajesError and nothing is thrown,
								// so creation carries on.
								FuncionarioDTO funEnc = (FuncionarioDTO) dataGestor.findUnique(funcionario);
								if(funEnc != null) {
									CorporativoLogger.LOG.info(funEnc.getUsuarioFuncionario());
									funcionarioVO.getMensajesError().add("Ya existe un funcionario con la cuenta de usuario " + funcionarioDTO.getUsuarioDTO().getUserName());
								} else {
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(userStatusD.getUserId());
									funcionarioDTO.setUsuarioFuncionario(userStatusD.getUserId());
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
									actualizarUsuario(funcionarioVO);
								}
							} else {
								// When no match is disabled, only the first match is checked. If
								// it is not in the default status, a new user is created instead.
								if(usuarios.iterator().next().getUserStatus().equals(FrameworkMessages.getString("framework.userStatus.default"))) {
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(usuarios.iterator().next().getUserId());
									funcionarioDTO.setUsuarioFuncionario(usuarios.iterator().next().getUserId());
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).setUsuarioDTO((UserDto) funcionarioDTO.getUsuarioDTO());
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));

									actualizarUsuario(funcionarioVO);
								} else {
									((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(null);
									crearUsuario(funcionarioVO);
								}
							}

						} else {
							((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(null);
							crearUsuario(funcionarioVO);
						}
					}
				}
				else {
					usuario = new UserDto();
					usuario.setUserId(funcionarioDTO.getUsuarioFuncionario());
					usuario = (UserDto) dataGestor.findUnique(usuario);
					if(usuario == null)
					{
						crearUsuario(funcionarioVO);
					}else{
						((FuncionarioDTO)funcionarioVO.getBaseDTO()).setUsuarioFuncionario(usuario.getUserId());
						((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserId(usuario.getUserId());
						((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUsuarioDTO().setUserStatus(FrameworkMessages.getString("framework.userStatus.default"));
						actualizarUsuario(funcionarioVO);
					}
				}
			}
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Asigna valores por defecto al estado del funcionario y a opera matriz cuando vienen nulos.
	 *
	 * @param funcionarioDTO
	 */
	private void prepararRegistrarFuncionario(FuncionarioDTO funcionarioDTO) {
		if(funcionarioDTO.getEstadoFuncionario() == null){
			funcionarioDTO.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		}

		if(funcionarioDTO.getOperaMatriz() == null){
			funcionarioDTO.setOperaMatriz(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		}
	}

	/**
	 * Crea la persona del funcionario cuando el funcionario esta encapsulado con su correspondiente persona y se
	 * requiere guardar la persona.
	 *
	 * @param funcionarioVO
	 */
	private void registrarPersonaDeFuncionario(FuncionarioVO funcionarioVO){

		if(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getTienePersonaDTO()){
			//guardar informacion de la persona
				validarPersonaFuncionario(funcionarioVO);

				PersonaVO personaVO = new PersonaVO(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO());
				((PersonaDTO)personaVO.getBaseDTO()).setUserId(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUserId());

				personaVO.setPuedeActualizarPersona(funcionarioVO.getPuedeActualizarPersona());
				personaVO.setPuedeCrearPersona(funcionarioVO.getPuedeCrearPersona());
				CorporativoLogger.LOG.info("Parametro de persisitir la persona seteada en el funcionario : " + funcionarioVO.getPersistirPersonaDelFuncionario());
				CorporativoLogger.LOG.info("Parametro que permite crear la persona del  funcionario : " +funcionarioVO.getPuedeCrearPersona());
				personaVO.setPersistirPersona(funcionarioVO.getPersistirPersonaDelFuncionario());

				//.-- manejo de errores cuando se crea persona y localizaciones
				personaVO.setPersistirContactosRelacionados(funcionarioVO.getPersistirContactosRelacionados());
				personaVO.setPersonaConsultada(funcionarioVO.getPersonaConsultada());
				personaVO.setPersonaExiste(funcionarioVO.getPersonaExiste());
				if(CollectionUtils.isNotEmpty(funcionarioVO.getListaContactosRelacionados())){
					// The contacts go into a new list, so personaVO does not share the
					// funcionarioVO list. The contact objects themselves are shared.
					personaVO.setListaContactosRelacionados(new ArrayList<DatoContactoPersonaLocalizacionDTO>());
					for(DatoContactoPersonaLocalizacionDTO contacto : funcionarioVO.getListaContactosRelacionados()) {
						personaVO.getListaContactosRelacionados().add(contacto);
					}
				}
				if(funcionarioVO.getIntegracionMAX() != null){
					personaVO.setIntegracionMAX(funcionarioVO.getIntegracionMAX());
				}

				if(personaVO.getUserId() == null && ((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUserId() != null){
					personaVO.setUserId(((FuncionarioDTO)funcionarioVO.getBaseDTO()).getUserId());
				}

				try{
					personaVO.setTieneRucPersona(funcionarioVO.getTieneRucPersona());
					personasGestor.registrarPersona(personaVO);
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).setCodigoPersona(((PersonaID)((PersonaDTO)personaVO.getBaseDTO()).getId()).getCodigoPersona());
				} catch(Exception e){
					// The person's error messages are copied into funcionarioVO before rethrowing,
					// so the caller can still show them after the exception is wrapped.
					if(personaVO.getHayMensajesErrores()){
						for (String error : personaVO.getMensajesError()) {
							funcionarioVO.addError(error);
						}
					}
					CorporativoException wrapper = new CorporativoException("Error al registrar la persona del funcionario",e);
					throw wrapper;
				}
		}

	}

	/**
	 * Valida la persona de un funcionario que se envia a Creacion de la persona
	 * @param funcionarioVO funcionario con su persona a validar
	 */
	private void validarPersonaFuncionario(FuncionarioVO funcionarioVO) throws CorporativoException {
		PersonaDTO personaActual = ((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO();
		PersonaDTO persona = new PersonaDTO();
		// Only a person without codigoPersona is checked. In that case the document type and
		// number are both required to look for an existing person.
		if(((PersonaID)personaActual.getId()).getCodigoPersona() == null){
			if(personaActual.getTipoDocumento() == null){
				throw new CorporativoException( "El tipo de documento de la persona no puede ser nulo");
			}else if(personaActual.getNumeroDocumento() == null){
				throw new CorporativoException( "El numero de documento de la persona no puede ser nulo");			}
			else{
				persona.setTipoDocumento(personaActual.getTipoDocumento());
				persona.setNumeroDocumento(personaActual.getNumeroDocumento());

				persona = (PersonaDTO) dataGestor.findUnique(persona);
				// An existing person is linked only when the funcionario has no codigoPersona yet.
				// Its stored registration date and registering user are carried over to
				// personaDTO.
				if(persona != null && ((FuncionarioDTO)funcionarioVO.getBaseDTO()).getCodigoPersona() == null){
					((PersonaID)((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().getId()).setCodigoPersona(((PersonaID)persona.getId()).getCodigoPersona());
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).setCodigoPersona(((PersonaID)persona.getId()).getCodigoPersona());
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().setFechaRegistro(persona.getFechaRegistro());
					((FuncionarioDTO)funcionarioVO.getBaseDTO()).getPersonaDTO().setUsuarioRegistro(persona.getUsuarioRegistro());
				}
			}
		}
	}

	/**Metodo para encapsular la creacion del usuario*/
	private void crearUsuario(FuncionarioVO funcionarioVO) throws CorporativoException{
		try {
			FuncionarioDTO funcionarioDTO = (FuncionarioDTO)funcionarioVO.getBaseDTO();
			// The funcionario's userId is recorded as the user that registers the account.
			funcionarioDTO.getUsuarioDTO().setRegisterUserId(funcionarioDTO.getUserId());

			// The user name is generated only when the funcionario has a person and the VO asks
			// for it. Otherwise the userName sent in is kept.
			if(funcionarioDTO.getCodigoPersona() != null && funcionarioVO.getUsarAlgoritmoNombre()){
				// Se genera el nombre de usuario a partir de los datos de la persona
				funcionarioDTO.getUsuarioDTO().setUserName(asignarNombreUsuarios(funcionarioDTO.getPersonaDTO()));
			}
			securityGestor.createUserSequenceDataBase(funcionarioDTO.getUsuarioDTO(), null, null);

			// usuarioFuncionario takes whatever userId the user DTO holds after the security call.
			funcionarioDTO.setUsuarioFuncionario(funcionarioDTO.getUsuarioDTO().getUserId());
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	public void crearUsuarioTemporal(PersonaDTO personaDTO) throws CorporativoException{
		UsuarioTemporalID usuarioTemporalID = new UsuarioTemporalID();
		usuarioTemporalID.setCedulaUsuario(personaDTO.getNumeroDocumento());

		// The temporary user is keyed by the person's document number. An existing one is left
		// unchanged.
		UsuarioTemporalDTO usuarioTemporalDTO = (UsuarioTemporalDTO) dataGestor.findById(UsuarioTemporalDTO.class, usuarioTemporalID);
		//Si no existe usuario temporal para esa persona, se crea
		if(usuarioTemporalDTO == null){
			usuarioTemporalDTO = new UsuarioTemporalDTO();
			usuarioTemporalDTO.setTipoUsuario("WEB");
			usuarioTemporalDTO.setId(usuarioTemporalID);
			usuarioTemporalDTO.setCuentaUsuario(algoritmoUsuariosTemporales(personaDTO));
			usuarioTemporalDTO.setUserId("FRM0");
			usuarioTemporalDTO.setEstado("CAR");

			dataGestor.create(usuarioTemporalDTO);
		}
	}

	public String algoritmoUsuariosTemporales(PersonaDTO personaDTO) throws CorporativoException {
		UsuarioTemporalDTO usuarioTemporalDTO = new UsuarioTemporalDTO();
		// Records with this same document number are excluded, so a name already held by this
		// person's own temporary user does not count as taken.
		usuarioTemporalDTO.addCriteriaSearchParameter("id.cedulaUsuario", ComparatorTypeEnum.NOT_EQUAL_COMPARATOR, new String[]{personaDTO.getNumeroDocumento()});
		String usuarioTentativo = "";
		String primerApellido = personaDTO.getPrimerApellido();
		String primerNombre = personaDTO.getPrimerNombre();
		String segundoNombre = "";
		//.-Nivel 1
		if(!primerNombre.equals("") && !primerApellido.equals("")) {
			usuarioTentativo = generarUserNamePrimerNivel(primerNombre, primerApellido);

			// The same criteria object is reused at every level; only cuentaUsuario changes
			// between searches.
			usuarioTemporalDTO.setCuentaUsuario(usuarioTentativo);
			Collection<UsuarioTemporalDTO> usuariosTmpList = dataGestor.findObjects(usuarioTemporalDTO);
			if(usuariosTmpList.isEmpty()) {
				return usuarioTentativo;
			}
		}

		//.-Nivel 2
		segundoNombre = personaDTO.getSegundoNombre();
		// Level 2 extends the level 1 candidate, so it runs only when level 1 produced one. If
		// level 1 was skipped, levels 2 and 3 are skipped too and level 4 is tried. segundoNombre
		// must not be null here.
		if(!usuarioTentativo.equals("") && !segundoNombre.equals("")) {
			usuarioTentativo = generarUserNameSegundoNivel(usuarioTentativo, segundoNombre);

			usuarioTemporalDTO.setCuentaUsuario(usuarioTentativo);
			Collection<UsuarioTemporalDTO> usuariosTmpList = dataGestor.findObjects(usuarioTemporalDTO);
			if(usuariosTmpList.isEmpty()) {
				return usuarioTentativo;
			}
		}

		//.-Nivel 3
		String segundoApellido = personaDTO.getSegundoApellido();
		// This builds on the latest candidate, which is the level 2 one if that level ran.
		if(!"".equals(usuarioTentativo) && !"".equals(segundoApellido)) {
			usuarioTentativo = generarUserNameTercerNivel(usuarioTentativo, segundoApellido);

			usuarioTemporalDTO.setCuentaUsuario(usuarioTentativo);
			Collection<UsuarioTemporalDTO> usuariosTmpList = dataGestor.findObjects(usuarioTemporalDTO);
			if(usuariosTmpList.isEmpty()) {
				return usuarioTentativo;
			}
		}

		//.-En el caso de que los niveles anteriores no permitan la generacion de un username,
		//.-se utiliza el cuarto nivel.
		usuarioTentativo = generarUserNameCuartoNivel(primerNombre, primerApellido);

		usuarioTemporalDTO.setCuentaUsuario(usuarioTentativo);
		Collection<UsuarioTemporalDTO> usuariosTmpList = dataGestor.findObjects(usuarioTemporalDTO);
		if(usuariosTmpList.isEmpty()) {
			return usuarioTentativo;
		}

		//.-Cuando no existan mas algoritmos para generar nombres de usuarios se lanza un excepcion.
		throw new CorporativoException("El algoritmo de generacion de nombres de usuarios detecto como utilizados a todos los posibles nombres de usuario asignables al funcionario");
	}

	public String generarUserNamePrimerNivel(String primerNombre, String primerApellido) {
		// Takes the first letter of the name plus the whole surname, lowercased, then replaces
		// accented vowels and ñ. Lowercasing first means capital accented letters are covered too.
		// Example: "Ángel", "Muñoz" gives "á" + "muñoz", which becomes "amunoz". primerNombre must
		// not be empty, or substring throws.
		String cadena = primerNombre.substring(0, 1).toLowerCase() + primerApellido.toLowerCase();
		String nuevoUsuarioTentativo = cadena.replace("ñ", "n")
				.replace("á", "a")
				.replace("é", "e")
				.replace("í", "i")
				.replace("ó", "o")
				.replace("ú", "u");
		return nuevoUsuarioTentativo;
	}

}
