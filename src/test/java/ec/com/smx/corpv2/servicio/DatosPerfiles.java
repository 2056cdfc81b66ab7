/*
 * Builds, for one company number n, a complete set of profile test data and keeps the generated
 * codes in fields for the tests to use. The constructor writes the rows in dependency order:
 * systems and their company links first, then module, options and functionality. After those come
 * the profile with its system, options and functionality, then the funcionario and work area, and
 * finally the area-profile link made through the profiles service. Most rows go straight through
 * the data manager, but the profile and its area link use the service, so those parts follow its
 * rules. Helper methods then build keys or extra rows that refer to the same codes.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.vo.ProfileVO;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDtoId;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

/**
 * Datos de prueba de los perfiles, propios de cada compania n (codigos 11xx): los sistemas SnA y
 * SnB activos en la compania, el modulo Mn de SnA con la opcion On1 (funcionalidad FNn) y su hija
 * On2, el perfil "PERFIL n" con SnA y sus dos opciones, el usuario Un y el funcionario Fn en el
 * area de trabajo n, a la que el perfil pertenece.
 */
final class DatosPerfiles {

	/**
	 * Audit user written as userId on every corporate row and passed to the service calls.
	 */
	static final String USUARIO = "PRUEBA11";

	/**
	 * Company number n. It is also used as the work area code, so area and company share one
	 * value.
	 */
	final int compania;
	/**
	 * All codes derive from the company number. For example, n = 1101 gives sistema "S1101A",
	 * otroSistema "S1101B", opcion "O11011", opcionHija "O11012" and funcionalidad "FN1101".
	 */
	final String sistema;
	final String otroSistema;
	final String modulo;
	final String opcion;
	final String opcionHija;
	final String funcionalidad;
	final String usuario;
	final String funcionario;
	/**
	 * Set from the service's generated code, so it is only known after the constructor's
	 * crearPerfil call.
	 */
	final String perfil;
	/**
	 * Field initializers run before the constructor body, so the manager is ready for the first
	 * create below.
	 */
	final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	DatosPerfiles(int compania) {
		this.compania = compania;
		sistema = "S" + compania + "A";
		otroSistema = "S" + compania + "B";
		modulo = "M" + compania;
		opcion = "O" + compania + "1";
		opcionHija = "O" + compania + "2";
		funcionalidad = "FN" + compania;
		usuario = "U" + compania;
		funcionario = "F" + compania;
		// Both systems are created and activated for the company, but only sistema gets a module,
		// options and the profile; otroSistema stays empty.
		for (String codigo : new String[] {sistema, otroSistema}) {
			SystemDto sistemaDto = new SystemDto();
			sistemaDto.setSystemId(codigo);
			sistemaDto.setSystemName("SISTEMA " + codigo);
			sistemaDto.setSystemTarget("/" + codigo);
			sistemaDto.setSystemStyleName("estilo");
			sistemaDto.setSystemStatus(Boolean.TRUE);
			dataGestor.create(sistemaDto);
			CompanySystemDto companiaSistema = new CompanySystemDto();
			companiaSistema.getId().setCompanyId(compania);
			companiaSistema.getId().setSystemId(codigo);
			companiaSistema.setCompanySystemStatus(Boolean.TRUE);
			dataGestor.create(companiaSistema);
		}
		// The module must exist before the options, because crearOpcion links each option to it by
		// code.
		AccessItemSetDto moduloDto = new AccessItemSetDto();
		moduloDto.getId().setSystemId(sistema);
		moduloDto.getId().setAccessItemSetId(modulo);
		moduloDto.setAccessItemSetName("MODULO " + compania);
		moduloDto.setAccessItemSetOrder(1);
		moduloDto.setAccessItemSetStatus(Boolean.TRUE);
		dataGestor.create(moduloDto);
		// The parent option is created before its child, which names it as parent; orders 1 and 2
		// keep them sorted.
		crearOpcion(opcion, null, 1);
		crearOpcion(opcionHija, opcion, 2);
		// The functionality hangs only on the parent option, not on the child.
		AccessItemFunctionDto funcionalidadDto = new AccessItemFunctionDto();
		funcionalidadDto.getId().setSystemId(sistema);
		funcionalidadDto.getId().setAccessItemId(opcion);
		funcionalidadDto.getId().setAccessItemFunId(funcionalidad);
		funcionalidadDto.setAccessItemFunName("FUNCIONALIDAD " + compania);
		funcionalidadDto.setAccessItemFunStatus(Boolean.TRUE);
		dataGestor.create(funcionalidadDto);

		// The profile code is generated by the service, so the links below can only be built after
		// this call returns.
		perfil = crearPerfil("PERFIL " + compania);
		ProfileCompanySystemDto perfilSistema = new ProfileCompanySystemDto();
		perfilSistema.getId().setCompanyId(compania);
		perfilSistema.getId().setSystemId(sistema);
		perfilSistema.getId().setProfileId(perfil);
		perfilSistema.setProfileCompanySystemStatus(Boolean.TRUE);
		dataGestor.create(perfilSistema);
		// Both options are granted to the profile as mandatory and not delegable, with the profile
		// itself set as delegator.
		for (String codigo : new String[] {opcion, opcionHija}) {
			ProfileAccessItemDto perfilOpcion = new ProfileAccessItemDto();
			perfilOpcion.getId().setCompanyId(compania);
			perfilOpcion.getId().setSystemId(sistema);
			perfilOpcion.getId().setProfileId(perfil);
			perfilOpcion.getId().setAccessItemId(codigo);
			perfilOpcion.setStatus(Boolean.TRUE);
			perfilOpcion.setIsOptional(Boolean.FALSE);
			perfilOpcion.setIsDelegable(Boolean.FALSE);
			perfilOpcion.setProfileDelegatorId(perfil);
			dataGestor.create(perfilOpcion);
		}
		ProfileAccessItemFunctionDto perfilFuncionalidad = new ProfileAccessItemFunctionDto();
		perfilFuncionalidad.getId().setCompanyId(compania);
		perfilFuncionalidad.getId().setSystemId(sistema);
		perfilFuncionalidad.getId().setProfileId(perfil);
		perfilFuncionalidad.getId().setAccessItemId(opcion);
		perfilFuncionalidad.getId().setAccessItemFunId(funcionalidad);
		perfilFuncionalidad.setStatus(Boolean.TRUE);
		perfilFuncionalidad.setIsOptional(Boolean.FALSE);
		dataGestor.create(perfilFuncionalidad);

		// The funcionario must exist before it is placed in the work area below.
		crearFuncionario(funcionario, usuario);
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(compania);
		// The area code reuses the company number, which is what areaPerfil assumes when it builds
		// its key.
		area.getId().setCodigoAreaTrabajo(compania);
		area.setNombreAreaTrabajo("AREA " + compania);
		area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		area.setUserId(USUARIO);
		dataGestor.create(area);
		FuncionarioAreaTrabajoDTO funcionarioArea = new FuncionarioAreaTrabajoDTO();
		funcionarioArea.getId().setCodigoCompania(compania);
		funcionarioArea.getId().setCodigoFuncionario(funcionario);
		funcionarioArea.getId().setCodigoAreaTrabajo(compania);
		funcionarioArea.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioArea.setEsPorDefecto(Boolean.TRUE);
		funcionarioArea.setUserId(USUARIO);
		dataGestor.create(funcionarioArea);
		// Done last through the service, since the area and the profile must both exist before
		// they can be linked.
		CorporativoFactory.getInstancia().getPerfilesServicio().transAsignarAreaTrabajoPerfil(compania, perfil, compania, USUARIO);
	}

	/**
	 * Crea un funcionario activo de la compania con su usuario habilitado.
	 */
	void crearFuncionario(String codigo, String codigoUsuario) {
		// The user is written first so that the funcionario's usuarioFuncionario refers to a user
		// that is already stored.
		UserDto usuarioDto = new UserDto();
		usuarioDto.setUserId(codigoUsuario);
		usuarioDto.setUserName("usuario " + codigoUsuario);
		usuarioDto.setUserStatus("E");
		dataGestor.create(usuarioDto);
		FuncionarioDTO funcionarioDto = new FuncionarioDTO();
		funcionarioDto.getId().setCodigoCompania(compania);
		funcionarioDto.getId().setCodigoFuncionario(codigo);
		funcionarioDto.setUsuarioFuncionario(codigoUsuario);
		funcionarioDto.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioDto.setUserId(USUARIO);
		dataGestor.create(funcionarioDto);
	}

	/**
	 * Every option belongs to sistema and to the module; a null padre makes a top-level option.
	 */
	private void crearOpcion(String codigo, String padre, int orden) {
		AccessItemDto opcionDto = new AccessItemDto();
		opcionDto.getId().setSystemId(sistema);
		opcionDto.getId().setAccessItemId(codigo);
		opcionDto.setAccessItemSetId(modulo);
		opcionDto.setAccessItemParentId(padre);
		opcionDto.setAccessItemName("OPCION " + codigo);
		opcionDto.setAccessItemOrder(orden);
		opcionDto.setTargetTypeId("URL");
		opcionDto.setAccessItemStatus(Boolean.TRUE);
		dataGestor.create(opcionDto);
	}

	/**
	 * Crea un perfil activo por el servicio y devuelve su codigo.
	 */
	static String crearPerfil(String nombre) {
		// With a null parent the profile has no parent.
		return crearPerfil(nombre, null);
	}

	/**
	 * Crea un perfil activo, hijo del perfil dado, y devuelve su codigo.
	 */
	static String crearPerfil(String nombre, String padre) {
		ProfileDto perfilDto = new ProfileDto();
		perfilDto.setProfileName(nombre);
		perfilDto.setProfileParentId(padre);
		ProfileVO perfilVO = new ProfileVO();
		perfilVO.setBaseDTO(perfilDto);
		perfilVO.setUserId(USUARIO);
		CorporativoFactory.getInstancia().getPerfilesServicio().transCrearPerfil(perfilVO);
		// The code is read back from the same DTO after the call, so this relies on the service
		// writing the generated id into the DTO held by the VO.
		return perfilDto.getId().getProfileId();
	}

	/**
	 * Key of the funcionario created by the constructor, for lookups by the tests.
	 */
	FuncionarioID funcionarioID() {
		FuncionarioID id = new FuncionarioID();
		id.setCodigoCompania(compania);
		id.setCodigoFuncionario(funcionario);
		return id;
	}

	/**
	 * Key linking the constructor's funcionario and profile. asignarPerfilConOpciones uses it, and
	 * tests can use it to find that link.
	 */
	FuncionarioPerfilID funcionarioPerfilID() {
		FuncionarioPerfilID id = new FuncionarioPerfilID();
		id.setCodigoCompania(compania);
		id.setCodigoFuncionario(funcionario);
		id.setCodigoPerfil(perfil);
		return id;
	}

	/**
	 * Asigna el perfil al funcionario con sus dos opciones y la funcionalidad, como lo guarda el
	 * corporativo.
	 */
	void asignarPerfilConOpciones() {
		// Not called by the constructor: a test calls it when it needs the assignment in place.
		// The rows are written directly through the data manager, bypassing any service logic.
		FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
		funcionarioPerfil.setId(funcionarioPerfilID());
		funcionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioPerfil.setEsPerfilPorDefecto(Boolean.TRUE);
		funcionarioPerfil.setUserId(USUARIO);
		dataGestor.create(funcionarioPerfil);
		// Both options are active and authorized, and are neither favorite nor direct access.
		for (String codigo : new String[] {opcion, opcionHija}) {
			FuncionarioPerfilOpcionDTO funcionarioOpcion = new FuncionarioPerfilOpcionDTO();
			funcionarioOpcion.getId().setCodigoCompania(compania);
			funcionarioOpcion.getId().setCodigoFuncionario(funcionario);
			funcionarioOpcion.getId().setCodigoPerfil(perfil);
			funcionarioOpcion.getId().setCodigoSistema(sistema);
			funcionarioOpcion.getId().setCodigoOpcion(codigo);
			funcionarioOpcion.setEstado(Boolean.TRUE);
			funcionarioOpcion.setEsAutorizado(Boolean.TRUE);
			funcionarioOpcion.setEsFavorito(Boolean.FALSE);
			funcionarioOpcion.setEsAccesoDirecto(Boolean.FALSE);
			funcionarioOpcion.setUserId(USUARIO);
			dataGestor.create(funcionarioOpcion);
		}
		// As in the profile data, only the parent option carries the functionality.
		FuncionarioPerfilFuncionalidadDTO funcionarioFuncionalidad = new FuncionarioPerfilFuncionalidadDTO();
		funcionarioFuncionalidad.getId().setCodigoCompania(compania);
		funcionarioFuncionalidad.getId().setCodigoFuncionario(funcionario);
		funcionarioFuncionalidad.getId().setCodigoPerfil(perfil);
		funcionarioFuncionalidad.getId().setCodigoSistema(sistema);
		funcionarioFuncionalidad.getId().setCodigoOpcion(opcion);
		funcionarioFuncionalidad.getId().setCodigoFuncionalidad(funcionalidad);
		funcionarioFuncionalidad.setEstado(Boolean.TRUE);
		funcionarioFuncionalidad.setUserId(USUARIO);
		dataGestor.create(funcionarioFuncionalidad);
	}

	/**
	 * Funcionario, profile and option come from the caller, so the key can name rows other than
	 * the constructor's. Company and system always come from this instance.
	 */
	VistaFuncionarioPerfilOpcionID opcionID(String codigoFuncionario, String codigoPerfil, String codigoOpcion) {
		VistaFuncionarioPerfilOpcionID id = new VistaFuncionarioPerfilOpcionID();
		id.setCodigoCompania(compania);
		id.setCodigoFuncionario(codigoFuncionario);
		id.setCodigoPerfil(codigoPerfil);
		id.setCodigoSistema(sistema);
		id.setCodigoOpcion(codigoOpcion);
		return id;
	}

	/**
	 * Key of the profile-system link created by the constructor.
	 */
	ProfileCompanySystemDtoId perfilSistemaID() {
		ProfileCompanySystemDtoId id = new ProfileCompanySystemDtoId();
		id.setCompanyId(compania);
		id.setProfileId(perfil);
		id.setSystemId(sistema);
		return id;
	}

	/**
	 * Static so it can be built without an instance. The area code is set equal to the company,
	 * matching the area the constructor creates, and only the key is filled.
	 */
	static AreaTrabajoPerfilDTO areaPerfil(int compania, String perfil) {
		AreaTrabajoPerfilDTO areaPerfil = new AreaTrabajoPerfilDTO();
		areaPerfil.getId().setCodigoCompania(compania);
		areaPerfil.getId().setCodigoAreaTrabajo(compania);
		areaPerfil.getId().setCodigoPerfil(perfil);
		return areaPerfil;
	}
}
