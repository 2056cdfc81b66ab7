/*
 * Drives the profile service end to end: it creates and searches profiles and links them to
 * company systems, work areas and clerks. It also builds a clerk's access tree and menu, handles
 * favorites and shortcuts, assigns profiles by characteristics, delegates options, and revokes and
 * reassigns profiles. Each test builds a DatosPerfiles fixture for its own company code and then
 * calls the service. Results are checked through the service's own finders or by reading rows by
 * key with DataGestor. Tests that need the clerk to already hold the fixture profile call
 * asignarPerfilConOpciones before using the service.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.PerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilCompaniaSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.frameworkv2.security.dto.ViewProfileAccessItemDto;
import ec.com.smx.corpv2.dto.PerfilCaracteristicaDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilModuloID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilSistemaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.AreaTrabajoPerfilVO;
import ec.com.smx.corpv2.vo.FuncionarioAreaTrabajoPerfilVO;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.corpv2.vo.ProfileVO;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDtoId;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Perfiles por el arranque del corporativo. Cada prueba usa su propia compania
 * (11xx) con los datos de {@link DatosPerfiles}.
 */
public class PerfilesServicioTest {

	/**
	 * Service and DataGestor come from the same factory, so direct reads by key can check what the
	 * service stored.
	 */
	private final IPerfilesServicio perfiles = CorporativoFactory.getInstancia().getPerfilesServicio();
	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * Collects profile ids in iteration order; tests that cannot rely on that order sort the list
	 * before comparing.
	 */
	private static List<String> codigos(Collection<? extends ProfileDto> perfilesDto) {
		List<String> codigos = new ArrayList<>();
		for (ProfileDto perfil : perfilesDto) {
			codigos.add(perfil.getId().getProfileId());
		}
		return codigos;
	}

	/**
	 * Builds only the composite key of a profile-company-system link. It serves as an id for
	 * findById and as the starting element for each system passed to guardarSistemasPerfil.
	 */
	private ProfileCompanySystemDto perfilSistema(int compania, String perfil, String sistema) {
		ProfileCompanySystemDto perfilSistema = new ProfileCompanySystemDto();
		perfilSistema.getId().setCompanyId(compania);
		perfilSistema.getId().setProfileId(perfil);
		perfilSistema.getId().setSystemId(sistema);
		return perfilSistema;
	}

	@Test
	public void creaPerfilLoBuscaPorNombreYNoRepiteElNombre() {
		// crearPerfil returns the generated profile code, which becomes the expected search
		// result.
		String codigo = DatosPerfiles.crearPerfil("PERFIL BUSCADO 1101");
		ProfileDto plantilla = new ProfileDto();
		plantilla.setProfileName("PERFIL BUSCADO 1101");
		ProfileVO busqueda = new ProfileVO();
		busqueda.setBaseDTO(plantilla);
		// A name search must return exactly the one profile just created.
		assertEquals(List.of(codigo), codigos(perfiles.findListaPerfiles(busqueda)));
		String hijo = DatosPerfiles.crearPerfil("PERFIL HIJO 1101", codigo);
		// Given the child, findPerfilesPorPadre returns the parent's code, the profile created
		// above.
		assertEquals(List.of(codigo), new ArrayList<>(perfiles.findPerfilesPorPadre(hijo)));
		try {
			// Reusing the name must throw with this exact message; fail() makes the test fail if
			// no exception arrives.
			DatosPerfiles.crearPerfil("PERFIL BUSCADO 1101");
			fail("nombre repetido");
		} catch (CorporativoException e) {
			assertEquals("Ya existe un perfil con el mismo nombre", e.getMessage());
		}
	}

	@Test
	public void inactivarPerfilInactivaSusSistemasFuncionariosYAreas() {
		DatosPerfiles datos = new DatosPerfiles(1102);
		datos.asignarPerfilConOpciones();
		ProfileDtoId perfilId = new ProfileDtoId();
		perfilId.setProfileId(datos.perfil);
		ProfileDto perfil = dataGestor.findById(ProfileDto.class, perfilId);
		// Only the status changes on the loaded profile, and the fixture user is set as the one
		// making the change.
		perfil.setProfileStatus(Boolean.FALSE);
		perfil.setUserId(DatosPerfiles.USUARIO);
		ProfileVO perfilVO = new ProfileVO();
		perfilVO.setBaseDTO(perfil);
		// The company id is set because the cascade is checked on that company's clerk, area and
		// system rows.
		perfilVO.setCompanyId(datos.compania);
		perfiles.transActualizarPerfil(perfilVO);

		// The inactive state must reach the clerk's profile, the area-profile link and the
		// profile-system link, each read with its own key or template.
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, dataGestor.findById(FuncionarioPerfilDTO.class, datos.funcionarioPerfilID()).getEstado());
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, dataGestor.findUnique(DatosPerfiles.areaPerfil(datos.compania, datos.perfil)).getEstado());
		assertFalse(dataGestor.findById(ProfileCompanySystemDto.class, datos.perfilSistemaID()).getProfileCompanySystemStatus());
	}

	@Test
	public void guardaLosSistemasDelPerfilYSusOpcionesConFuncionalidades() {
		DatosPerfiles datos = new DatosPerfiles(1103);
		String perfil = DatosPerfiles.crearPerfil("PERFIL SISTEMAS 1103");
		List<ProfileCompanySystemDto> sistemas = new ArrayList<>();
		// Three systems: the fixture's, a new active S1103C and an inactive S1103D; activo is
		// false only for S1103D, on both the link and its company system.
		for (String sistema : new String[] {datos.sistema, "S1103C", "S1103D"}) {
			boolean activo = !"S1103D".equals(sistema);
			ProfileCompanySystemDto perfilSistema = perfilSistema(datos.compania, perfil, sistema);
			perfilSistema.setProfileCompanySystemStatus(activo);
			perfilSistema.setCompanySystemDto(new CompanySystemDto());
			perfilSistema.getCompanySystemDto().getId().setCompanyId(datos.compania);
			perfilSistema.getCompanySystemDto().getId().setSystemId(sistema);
			perfilSistema.getCompanySystemDto().setCompanySystemStatus(activo);
			sistemas.add(perfilSistema);
		}
		// Kept before saving so their ids can be looked up afterwards.
		CompanySystemDto nuevo = sistemas.get(1).getCompanySystemDto();
		CompanySystemDto inactivo = sistemas.get(2).getCompanySystemDto();
		perfiles.guardarSistemasPerfil(sistemas);
		// Only the two active links are counted; the inactive S1103D link is stored but not
		// returned by this finder.
		assertEquals(2, perfiles.findPerfilCompaniaSistemas(datos.compania, perfil).size());
		// se graba el sistema de compania activo; el inactivo no, pero si su relacion con el perfil, inactiva
		assertTrue(dataGestor.findById(CompanySystemDto.class, nuevo.getId()).getCompanySystemStatus());
		// The inactive company system is never created, so findById returns null.
		assertNull(dataGestor.findById(CompanySystemDto.class, inactivo.getId()));
		assertFalse(dataGestor.findById(ProfileCompanySystemDto.class, sistemas.get(2).getId()).getProfileCompanySystemStatus());

		// These options belong to the fixture's own profile-system link, not to the profile
		// created in this test.
		Collection<ProfileAccessItemDto> opciones = perfiles.findPerfilOpciones(datos.perfilSistemaID());
		assertEquals(2, opciones.size());
		for (ProfileAccessItemDto opcion : opciones) {
			// Only the fixture option has a functionality, so it counts 1, and the other option's
			// count is null rather than 0.
			assertEquals(datos.opcion.equals(opcion.getId().getAccessItemId()) ? Integer.valueOf(1) : null,
					opcion.getCountProfileAccessItemFunctions());
		}
		// The option key is filled field by field with the fixture's company, system, profile and
		// option.
		ProfileAccessItemDto opcion = new ProfileAccessItemDto();
		opcion.getId().setCompanyId(datos.compania);
		opcion.getId().setSystemId(datos.sistema);
		opcion.getId().setProfileId(datos.perfil);
		opcion.getId().setAccessItemId(datos.opcion);
		// The first functionality returned for that option must be the fixture's.
		assertEquals(datos.funcionalidad, perfiles.findPerfilOpcionFuncionalidades(opcion.getId(), Boolean.FALSE).iterator().next()
				.getId().getAccessItemFunId());
	}

	@Test
	public void asignaAreasAlPerfilYCuentaLosSistemasDeLosPerfilesDeSusAreas() {
		DatosPerfiles datos = new DatosPerfiles(1104);
		ProfileVO perfilVO = new ProfileVO();
		perfilVO.setUserId(DatosPerfiles.USUARIO);
		// The stored area-profile link is sent back as inactive and marked as already existing in
		// the base.
		AreaTrabajoPerfilVO inactivar = new AreaTrabajoPerfilVO(DatosPerfiles.areaPerfil(datos.compania, datos.perfil));
		inactivar.getBaseDTO().setEstado(CorporativoConstantes.ESTADO_INACTIVO);
		inactivar.setExistInBase(true);
		perfiles.transAsignarAreasPerfil(perfilVO, List.of(inactivar));
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, dataGestor.findUnique(DatosPerfiles.areaPerfil(datos.compania, datos.perfil)).getEstado());
		// A new VO over the same key, without the inactive state, must bring the stored link back
		// to active.
		perfiles.transAsignarAreasPerfil(perfilVO, List.of(new AreaTrabajoPerfilVO(DatosPerfiles.areaPerfil(datos.compania, datos.perfil))));
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, dataGestor.findUnique(DatosPerfiles.areaPerfil(datos.compania, datos.perfil)).getEstado());

		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.setId(datos.funcionarioID());
		FuncionarioVO funcionarioVO = new FuncionarioVO();
		funcionarioVO.setBaseDTO(funcionario);
		// With no area profiles already assigned, the clerk's area profiles come back, each
		// profile carrying its count of company systems; the fixture's profile has one.
		Collection<AreaTrabajoPerfilDTO> areasPerfil = perfiles.setNumberSysToProfilWorkAreas(funcionarioVO, new ArrayList<FuncionarioAreaTrabajoPerfilDTO>());
		assertEquals(1, areasPerfil.size());
		assertEquals(Integer.valueOf(1), areasPerfil.iterator().next().getPerfilDTO().getCountProfileCompanySystems());
		FuncionarioAreaTrabajoPerfilDTO asignado = new FuncionarioAreaTrabajoPerfilDTO();
		asignado.getId().setCodigoPerfil(datos.perfil);
		// Once the fixture profile is passed as already assigned, it is left out of the result,
		// which becomes empty.
		assertTrue(perfiles.setNumberSysToProfilWorkAreas(funcionarioVO, List.of(asignado)).isEmpty());
	}

	@Test
	public void arbolDeAccesosDelFuncionario() throws Exception {
		// Walks the access tree level by level: profile, system, module, options, then
		// functionalities. Each finder is fed an id returned by the level above.
		DatosPerfiles datos = new DatosPerfiles(1105);
		datos.asignarPerfilConOpciones();

		FuncionarioPerfilDTO funcionarioPerfil = perfiles.findFuncionarioPerfiles(datos.funcionarioID()).iterator().next();
		assertEquals(Integer.valueOf(1), funcionarioPerfil.getConteoSistemasFuncionario());
		VistaFuncionarioPerfilSistemaDTO sistema = perfiles.findFuncionarioPerfilCompaniaSistemas(datos.funcionarioPerfilID()).iterator().next();
		assertEquals(datos.sistema, sistema.getId().getCodigoSistema());
		assertEquals(Integer.valueOf(1), sistema.getConteoPerfilModulos());
		assertEquals(1, perfiles.findSistemasFuncionarioPerfil(datos.compania, datos.funcionario, datos.perfil).size());
		VistaFuncionarioPerfilModuloDTO modulo = perfiles.findFuncionarioPerfilModulos(sistema.getId()).iterator().next();
		// The module counts two options, the root and its child, while the option query returns
		// only the root with the child nested under it.
		assertEquals(Integer.valueOf(2), modulo.getConteoFuncionarioPerfilOpciones());
		Collection<VistaFuncionarioPerfilOpcionDTO> opciones = perfiles.findVistaFuncionarioPerfilOpciones(modulo.getId());
		assertEquals(1, opciones.size());
		VistaFuncionarioPerfilOpcionDTO raiz = opciones.iterator().next();
		assertEquals(Integer.valueOf(1), raiz.getConteoFuncionarioPerfilFuncionalidades());
		assertEquals(datos.opcionHija, raiz.getLstVistaFuncionarioPerfilOpcionDTO().iterator().next().getId().getCodigoOpcion());
		assertEquals(1, perfiles.findFuncionarioPerfilFuncionalidades(raiz.getId(), Boolean.FALSE).size());

		// la opcion con un documento de ayuda activo sale en la consulta de documentos
		((javax.sql.DataSource) CorporativoFactory.getBean("dataSource")).getConnection().createStatement()
				.execute("INSERT INTO KSSEGTACCITEDOC VALUES ('" + datos.sistema + "', '" + datos.opcion + "', 1105, 1)");
		// Finds options with an active help document for the profile, system and user; the fixture
		// option is the one given a document row just above.
		VistaFuncionarioPerfilOpcionDTO documento = perfiles.findVistaFuncionarioPerfilOpcionDocumento(datos.perfil, datos.sistema, datos.usuario)
				.iterator().next();
		assertEquals(datos.opcion, documento.getId().getCodigoOpcion());

		// An id with only the company set must be refused with IllegalArgumentException, whose
		// message mentions the required fields.
		VistaFuncionarioPerfilSistemaID incompleto = new VistaFuncionarioPerfilSistemaID();
		incompleto.setCodigoCompania(datos.compania);
		try {
			perfiles.findFuncionarioPerfilModulos(incompleto);
			fail("id incompleto");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("requeridos"));
		}
	}

	@Test
	public void menuDelUsuarioPorModulosYSusAccesosDirectos() {
		DatosPerfiles datos = new DatosPerfiles(1106);
		datos.asignarPerfilConOpciones();
		// Status "E" lets the menu load; switching the same user to "D" at the end makes the call
		// throw.
		UserDto usuario = new UserDto();
		usuario.setUserId(datos.usuario);
		usuario.setUserStatus("E");
		// The menu is rooted at a MODULE_0 node carrying the module name. The option, with its
		// child below it, is nested in getVistaFuncionarioPerfilOpcionCol.
		Collection<VistaFuncionarioPerfilOpcionDTO> menu = perfiles.getMenuUserTree(usuario, datos.perfilSistemaID());
		assertEquals(1, menu.size());
		VistaFuncionarioPerfilOpcionDTO modulo = menu.iterator().next();
		assertEquals("MODULE_0", modulo.getId().getCodigoOpcion());
		assertEquals("MODULO 1106", modulo.getNombreOpcion());
		VistaFuncionarioPerfilOpcionDTO opcion = modulo.getVistaFuncionarioPerfilOpcionCol().get(0);
		assertEquals(datos.opcion, opcion.getId().getCodigoOpcion());
		assertEquals(datos.opcionHija, opcion.getVistaFuncionarioPerfilOpcionCol().get(0).getId().getCodigoOpcion());

		// favoritos y accesos directos; el arbol filtrado solo trae los accesos directos
		assertTrue(perfiles.getMenuUserTree(usuario, datos.perfilSistemaID(), Boolean.TRUE).isEmpty());
		// Favorite and shortcut are set by separate calls, and the filtered tree then reports the
		// favorite flag on the returned node.
		perfiles.transAsignarFavorito(datos.opcionID(datos.funcionario, datos.perfil, datos.opcion), DatosPerfiles.USUARIO);
		perfiles.transAsignarAccesoDirecto(datos.opcionID(datos.funcionario, datos.perfil, datos.opcion), DatosPerfiles.USUARIO);
		VistaFuncionarioPerfilOpcionDTO filtrado = perfiles.getMenuUserTree(usuario, datos.perfilSistemaID(), Boolean.TRUE).iterator().next();
		assertTrue(filtrado.getEsFavorito());
		assertEquals(List.of(datos.opcion), List.of(filtrado.getVistaFuncionarioPerfilOpcionCol().get(0).getId().getCodigoOpcion()));
		// Revoking the shortcut empties the filtered tree again.
		perfiles.transRevocarAccesoDirecto(datos.opcionID(datos.funcionario, datos.perfil, datos.opcion), DatosPerfiles.USUARIO);
		assertTrue(perfiles.getMenuUserTree(usuario, datos.perfilSistemaID(), Boolean.TRUE).isEmpty());

		// A disabled user makes the same menu call throw with a message saying the user is not
		// enabled.
		usuario.setUserStatus("D");
		try {
			perfiles.getMenuUserTree(usuario, datos.perfilSistemaID());
			fail("usuario deshabilitado");
		} catch (CorporativoException e) {
			assertTrue(e.getMessage().contains("no se encuentra habilitado"));
		}
	}

	@Test
	public void coleccionesDeFavoritosYAccesosDirectos() {
		DatosPerfiles datos = new DatosPerfiles(1109);
		datos.asignarPerfilConOpciones();
		List<VistaFuncionarioPerfilOpcionDTO> opciones = new ArrayList<>();
		// Both options are marked favorite, but only the root option is a shortcut.
		for (String codigo : new String[] {datos.opcion, datos.opcionHija}) {
			VistaFuncionarioPerfilOpcionDTO opcion = new VistaFuncionarioPerfilOpcionDTO();
			opcion.setId(datos.opcionID(datos.funcionario, datos.perfil, codigo));
			opcion.setEsFavorito(Boolean.TRUE);
			opcion.setEsAccesoDirecto(datos.opcion.equals(codigo));
			opciones.add(opcion);
		}
		perfiles.transAsignarRemoverColeccionFavoritos(opciones, DatosPerfiles.USUARIO);
		// banderas reads root favorite, root shortcut, child favorite, child shortcut; the child's
		// shortcut stays false because it was sent as false.
		assertEquals(List.of(true, true, true, false), banderas(datos));
		// Revoking the collection clears both flags on both options.
		perfiles.transRevocarColeccionFavoritos(opciones, DatosPerfiles.USUARIO);
		assertEquals(List.of(false, false, false, false), banderas(datos));
		// subList(1, 2) holds only the child, so only its favorite comes back. Revoking the root
		// favorite afterwards leaves the root as it was, false.
		perfiles.transAsignarColeccionFavoritos(opciones.subList(1, 2), DatosPerfiles.USUARIO);
		perfiles.transRevocarFavorito(datos.opcionID(datos.funcionario, datos.perfil, datos.opcion), DatosPerfiles.USUARIO);
		assertEquals(List.of(false, false, true, false), banderas(datos));
		try {
			// A null profile in the id must be refused with an IllegalArgumentException about the
			// required fields.
			perfiles.transAsignarFavorito(datos.opcionID(datos.funcionario, null, datos.opcion), DatosPerfiles.USUARIO);
			fail("id incompleto");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("requeridos"));
		}
	}

	/** Favorito y acceso directo de la opcion y de su hija. */
	private List<Boolean> banderas(DatosPerfiles datos) {
		// Reads each option row by its full five-part key, so the flags come from the stored rows
		// rather than from any service view.
		List<Boolean> banderas = new ArrayList<>();
		for (String codigo : new String[] {datos.opcion, datos.opcionHija}) {
			FuncionarioPerfilOpcionID id = new FuncionarioPerfilOpcionID();
			id.setCodigoCompania(datos.compania);
			id.setCodigoFuncionario(datos.funcionario);
			id.setCodigoPerfil(datos.perfil);
			id.setCodigoSistema(datos.sistema);
			id.setCodigoOpcion(codigo);
			FuncionarioPerfilOpcionDTO opcion = dataGestor.findById(FuncionarioPerfilOpcionDTO.class, id);
			banderas.add(opcion.getEsFavorito());
			banderas.add(opcion.getEsAccesoDirecto());
		}
		return banderas;
	}

	@Test
	public void registraPerfilesPorCaracteristicasYListaLosPermitidos() {
		DatosPerfiles datos = new DatosPerfiles(1107);
		datos.asignarPerfilConOpciones();
		// The two new profiles are tied to characteristics A and B, which activate them; the
		// fixture profile gets C, which does not activate.
		String primero = DatosPerfiles.crearPerfil("PERFIL CARACTERISTICA A 1107");
		String segundo = DatosPerfiles.crearPerfil("PERFIL CARACTERISTICA B 1107");
		caracteristica(primero, "A", true);
		caracteristica(segundo, "B", true);
		caracteristica(datos.perfil, "C", false);
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.setId(datos.funcionarioID());
		funcionario.setUsuarioFuncionario(datos.usuario);
		funcionario.setUserId(DatosPerfiles.USUARIO);

		// Registering A and B adds both new profiles, so the clerk then holds three, counting the
		// fixture's.
		Collection<ProfileDto> registrados = perfiles.registrarPerfilesPorCaracteristicas(List.of(valor("A"), valor("B")), funcionario);
		// The codes are sorted before comparing because the returned order is not relied on.
		assertEquals(List.of(primero, segundo), codigos(registrados).stream().sorted().toList());
		assertEquals(3, perfiles.findFuncionarioPerfiles(datos.funcionarioID()).size());
		// la caracteristica que desactiva inactiva el perfil asignado y sus opciones
		perfiles.registrarPerfilesPorCaracteristicas(List.of(valor("C")), funcionario);
		// C carries activarPerfil false, so registering it inactivates the fixture profile and
		// leaves the clerk with no active option rows.
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, dataGestor.findById(FuncionarioPerfilDTO.class, datos.funcionarioPerfilID()).getEstado());
		FuncionarioPerfilOpcionDTO opcion = new FuncionarioPerfilOpcionDTO();
		opcion.getId().setCodigoFuncionario(datos.funcionario);
		opcion.setEstado(Boolean.TRUE);
		assertTrue(dataGestor.findObjects(opcion).isEmpty());
		// A catalog value with no linked profile yields null, not an empty collection.
		assertNull(perfiles.registrarPerfilesPorCaracteristicas(List.of(valor("Z")), funcionario));

		// Only the fixture profile is permitted to the clerk in this company.
		assertEquals(List.of(datos.perfil), codigos(perfilesDe(perfiles.findPerfilesPermitidosFuncionario(datos.compania, datos.funcionario))));
		AreaTrabajoPerfilDTO plantilla = new AreaTrabajoPerfilDTO();
		plantilla.getId().setCodigoCompania(datos.compania);
		// A template with only the company set lists that company's permitted area profiles, here
		// just the fixture's.
		Collection<AreaTrabajoPerfilDTO> permitidos = perfiles.findPerfilesPermitidosFuncionario(new AreaTrabajoPerfilVO(plantilla));
		assertEquals(List.of("PERFIL 1107"), List.of(permitidos.iterator().next().getPerfilDTO().getProfileName()));
	}

	private static List<ProfileDto> perfilesDe(Collection<AreaTrabajoPerfilDTO> areasPerfil) {
		List<ProfileDto> perfilesDto = new ArrayList<>();
		for (AreaTrabajoPerfilDTO areaPerfil : areasPerfil) {
			perfilesDto.add(areaPerfil.getPerfilDTO());
		}
		return perfilesDto;
	}

	/**
	 * Uses type 1107 for the characteristic, the same type valor sets, so the catalog values
	 * passed to the service match these rows.
	 */
	private void caracteristica(String perfil, String codigo, boolean activar) {
		PerfilCaracteristicaDTO caracteristica = new PerfilCaracteristicaDTO();
		caracteristica.getId().setProfileId(perfil);
		caracteristica.getId().setCodigoCaracteristica(codigo);
		caracteristica.getId().setCodigoCaracteristicaTipo(1107);
		caracteristica.setActivarPerfil(activar);
		caracteristica.setUserId(DatosPerfiles.USUARIO);
		dataGestor.create(caracteristica);
	}

	private static CatalogoValorDTO valor(String codigo) {
		CatalogoValorDTO valor = new CatalogoValorDTO();
		valor.getId().setCodigoCatalogoTipo(1107);
		valor.getId().setCodigoCatalogoValor(codigo);
		return valor;
	}

	@Test
	public void actualizaLosSistemasDeTodosLosPerfilesActivos() {
		DatosPerfiles datos = new DatosPerfiles(1110);
		String segundo = DatosPerfiles.crearPerfil("PERFIL SIN SISTEMAS A 1110");
		String tercero = DatosPerfiles.crearPerfil("PERFIL SIN SISTEMAS B 1110");
		// Runs over the company's profiles, including the two created without any system.
		CorporativoFactory.getInstancia().getPerfilesUtilServicio().updateSystemsByProfile(datos.compania, DatosPerfiles.USUARIO);
		// cada perfil queda con una relacion por sistema activo de la compania; la que no tenia, inactiva
		assertTrue(dataGestor.findById(ProfileCompanySystemDto.class, perfilSistema(datos.compania, datos.perfil, datos.sistema).getId())
				.getProfileCompanySystemStatus());
		for (String perfil : new String[] {datos.perfil, segundo, tercero}) {
			assertFalse(dataGestor.findById(ProfileCompanySystemDto.class, perfilSistema(datos.compania, perfil, datos.otroSistema).getId())
					.getProfileCompanySystemStatus());
		}
		// The finder counts only the active link, so the inactive otroSistema link does not add to
		// it.
		assertEquals(1, perfiles.findPerfilCompaniaSistemas(datos.compania, datos.perfil).size());
	}

	@Test
	public void asignaUnPerfilDisponibleYLoMuestraAsignado() {
		DatosPerfiles datos = new DatosPerfiles(1111);
		FuncionarioID funcionario = datos.funcionarioID();
		// For a fresh clerk the fixture profile is available: not assigned, not existing, and with
		// available children.
		VistaPerfilDTO disponible = perfiles.findPerfilesAsignadosDisponibles(funcionario).iterator().next();
		assertEquals(List.of(datos.perfil, false, false, true), List.of(disponible.getId().getCodigoPerfil(), disponible.getEsAsignado(),
				disponible.isExists(), disponible.getTieneHijosDisponibles()));
		// The view is flagged as modified, assigned and default, and given its system subtree
		// before being passed to the assignment.
		disponible.addDynamicProperty("isModified", Boolean.TRUE);
		disponible.setEsAsignado(Boolean.TRUE);
		disponible.setEsPerfilPorDefecto(Boolean.TRUE);
		disponible.setVistaPerfilCompaniaSistemas(perfiles.findPerfilCompaniaSistemasAsignadosDisponibles(funcionario, disponible.getId()));
		// The call reports one assigned profile back.
		assertEquals(1, perfiles.transAsignarVistaPerfilesFuncionarioNew(new ArrayList<VistaPerfilDTO>(), funcionario, List.of(disponible),
				DatosPerfiles.USUARIO, Boolean.TRUE).size());

		// el perfil, su sistema, su modulo y sus opciones quedan asignados, sin hijos disponibles
		VistaPerfilDTO asignado = perfiles.findPerfilesAsignadosDisponibles(funcionario).iterator().next();
		// After assignment the profile is stored and assigned, and it has assigned children and no
		// available ones left.
		assertEquals(List.of(true, true, true, false), List.of(asignado.getEsAsignado(), asignado.isExists(), asignado.getTieneHijosAsignados(),
				asignado.getTieneHijosDisponibles()));
		VistaPerfilCompaniaSistemaDTO sistema = perfiles.findPerfilCompaniaSistemasAsignadosDisponibles(funcionario, asignado.getId()).iterator().next();
		assertEquals(List.of(true, true, false), List.of(sistema.getExists(), sistema.getTieneHijosAsignados(), sistema.getTieneHijosDisponibles()));
		// Each lower finder receives the id of the level above, mirroring the tree walk of the
		// access test.
		VistaPerfilModuloDTO modulo = perfiles.findPerfilModulosAsignadosDisponibles(funcionario, sistema.getId()).iterator().next();
		assertEquals(List.of(true, false), List.of(modulo.getTieneHijosAsignados(), modulo.getTieneHijosDisponibles()));
		List<VistaPerfilOpcionDTO> opciones = new ArrayList<>(perfiles.findPerfilOpcionesAsignadosDisponibles(funcionario, modulo.getId()));
		// Options come back as root first, then child.
		assertEquals(List.of(datos.opcion, datos.opcionHija), List.of(opciones.get(0).getId().getCodigoOpcion(), opciones.get(1).getId().getCodigoOpcion()));
		assertEquals(List.of(true, true, false), List.of(opciones.get(0).isExists(), opciones.get(0).getTieneHijosAsignados(),
				opciones.get(0).getTieneHijosDisponibles()));
		assertTrue(perfiles.findPerfilFuncionalidadesAsignadosDisponibles(funcionario, opciones.get(0).getId()).iterator().next().isExists());

		// sin funcionario nada figura asignado
		AreaTrabajoID area = new AreaTrabajoID();
		// The area code reuses the company number, the same code the fixture uses for its area.
		area.setCodigoCompania(datos.compania);
		area.setCodigoAreaTrabajo(datos.compania);
		// The finders without a clerk report nothing as assigned, and the module query still shows
		// available children.
		assertFalse(perfiles.findPerfilesAsignadosDisponibles(area).iterator().next().getEsAsignado());
		assertFalse(perfiles.findPerfilCompaniaSistemasAsignadosDisponibles(datos.compania, asignado.getId()).iterator().next().getEsAsignado());
		assertTrue(perfiles.findPerfilModulosAsignadosDisponibles(sistema.getId()).iterator().next().getTieneHijosDisponibles());
		assertFalse(perfiles.findPerfilOpcionesAsignadosDisponibles(modulo.getId()).iterator().next().getEsAsignado());
		assertFalse(perfiles.findPerfilFuncionalidadesAsignadosDisponibles(opciones.get(0).getId()).iterator().next().getEsAsignado());
		// This overload takes the system view itself plus two flags and returns the one module.
		assertEquals(1, perfiles.findPerfilModulosAsignadosDisponibles(funcionario, sistema, Boolean.TRUE, Boolean.TRUE).size());
	}

	@Test
	public void revocaLosPerfilesQueYaNoSeAsignanYLosVuelveAAsignar() {
		DatosPerfiles datos = new DatosPerfiles(1112);
		datos.asignarPerfilConOpciones();
		// el perfil anterior con su arbol, como lo carga quien llama
		FuncionarioPerfilDTO anterior = perfiles.findFuncionarioPerfiles(datos.funcionarioID()).iterator().next();
		VistaFuncionarioPerfilSistemaDTO sistema = perfiles.findFuncionarioPerfilCompaniaSistemas(datos.funcionarioPerfilID()).iterator().next();
		VistaFuncionarioPerfilModuloDTO modulo = perfiles.findFuncionarioPerfilModulos(sistema.getId()).iterator().next();
		// Each option is given its functionalities before the tree is nested, so the revocation
		// below reaches down to them.
		List<VistaFuncionarioPerfilOpcionDTO> opciones = new ArrayList<>(perfiles.findVistaFuncionarioPerfilOpciones(modulo.getId()));
		for (VistaFuncionarioPerfilOpcionDTO opcion : opciones) {
			opcion.setFuncionarioPerfilFuncionalidades(new ArrayList<>(perfiles.findFuncionarioPerfilFuncionalidades(opcion.getId(), Boolean.FALSE)));
		}
		modulo.setVistaFuncionarioPerfilOpciones(opciones);
		sistema.setVistaFuncionarioPerfilModulos(List.of(modulo));
		anterior.setVistaFuncionarioPerfilSistemas(List.of(sistema));
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.setId(datos.funcionarioID());
		funcionario.setUserId(DatosPerfiles.USUARIO);

		// The old profile is passed only as previous, with an empty new list. It is revoked: the
		// profile becomes inactive and the option and functionality states become false.
		perfiles.transAsignarPerfilesFuncionario(funcionario, List.of(anterior), new ArrayList<FuncionarioPerfilDTO>());
		assertEquals(List.of(CorporativoConstantes.ESTADO_INACTIVO, false, false), estadosAsignacion(datos));
		// With that profile as previous and no current profiles, nothing is pre-assigned and the
		// result is null.
		assertNull(perfiles.findPerfilesFuncionarioPreAsignados(funcionario, List.of(anterior), new ArrayList<ProfileDto>()));

		anterior.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		anterior.setUserId(DatosPerfiles.USUARIO);
		// The same view sent back as new and active restores all three states.
		perfiles.transAsignarPerfilesFuncionario(funcionario, new ArrayList<FuncionarioPerfilDTO>(), List.of(anterior));
		assertEquals(List.of(CorporativoConstantes.ESTADO_ACTIVO, true, true), estadosAsignacion(datos));
	}

	/** Estado del perfil del funcionario, de su opcion raiz y de la funcionalidad de esta. */
	private List<Object> estadosAsignacion(DatosPerfiles datos) {
		// The option is read by all five key fields, and the functionality through a template
		// holding only the clerk and functionality codes.
		FuncionarioPerfilOpcionID opcion = new FuncionarioPerfilOpcionID();
		opcion.setCodigoCompania(datos.compania);
		opcion.setCodigoFuncionario(datos.funcionario);
		opcion.setCodigoPerfil(datos.perfil);
		opcion.setCodigoSistema(datos.sistema);
		opcion.setCodigoOpcion(datos.opcion);
		FuncionarioPerfilFuncionalidadDTO funcionalidad = new FuncionarioPerfilFuncionalidadDTO();
		funcionalidad.getId().setCodigoFuncionario(datos.funcionario);
		funcionalidad.getId().setCodigoFuncionalidad(datos.funcionalidad);
		return List.of(dataGestor.findById(FuncionarioPerfilDTO.class, datos.funcionarioPerfilID()).getEstado(),
				dataGestor.findById(FuncionarioPerfilOpcionDTO.class, opcion).getEstado(), dataGestor.findUnique(funcionalidad).getEstado());
	}

	@Test
	public void delegaUnaOpcionAUnFuncionarioDeUnPerfilHijo() {
		DatosPerfiles datos = new DatosPerfiles(1108);
		datos.asignarPerfilConOpciones();
		// The child of the fixture profile is the delegation target.
		String hijo = DatosPerfiles.crearPerfil("PERFIL DELEGADO 1108", datos.perfil);
		// el perfil delegador vuelve delegable su opcion para el perfil hijo
		ViewProfileAccessItemDto delegacion = new ViewProfileAccessItemDto();
		delegacion.getId().setCompanyId(datos.compania);
		delegacion.getId().setSystemId(datos.sistema);
		delegacion.getId().setAccessItemId(datos.opcion);
		delegacion.getId().setProfileId(datos.perfil);
		delegacion.setUserId(DatosPerfiles.USUARIO);
		ProfileDto delegado = new ProfileDto();
		delegado.getId().setProfileId(hijo);
		// The child profile is sent with exists FALSE as the one delegate profile of the fixture
		// option.
		delegado.setExists(Boolean.FALSE);
		delegacion.setDelegateProfiles(List.of(delegado));
		perfiles.transUpdateDelegateProfiles(delegacion);
		// un funcionario del perfil hijo tiene la opcion, aun sin autorizar
		datos.crearFuncionario("F1108D", "U1108D");
		// A second clerk holding the child profile, seeded directly through DataGestor.
		FuncionarioPerfilDTO funcionarioHijo = new FuncionarioPerfilDTO();
		funcionarioHijo.getId().setCodigoCompania(datos.compania);
		funcionarioHijo.getId().setCodigoFuncionario("F1108D");
		funcionarioHijo.getId().setCodigoPerfil(hijo);
		funcionarioHijo.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarioHijo.setUserId(DatosPerfiles.USUARIO);
		dataGestor.create(funcionarioHijo);
		FuncionarioPerfilOpcionDTO opcionHijo = new FuncionarioPerfilOpcionDTO();
		opcionHijo.setId(new FuncionarioPerfilOpcionID());
		opcionHijo.getId().setCodigoCompania(datos.compania);
		opcionHijo.getId().setCodigoFuncionario("F1108D");
		opcionHijo.getId().setCodigoPerfil(hijo);
		opcionHijo.getId().setCodigoSistema(datos.sistema);
		opcionHijo.getId().setCodigoOpcion(datos.opcion);
		opcionHijo.setEstado(Boolean.TRUE);
		// The child clerk's option starts unauthorized, and the delegation must turn it
		// authorized.
		opcionHijo.setEsAutorizado(Boolean.FALSE);
		opcionHijo.setUserId(DatosPerfiles.USUARIO);
		dataGestor.create(opcionHijo);

		VistaFuncionarioPerfilOpcionID delegador = datos.opcionID(datos.funcionario, datos.perfil, datos.opcion);
		// Before delegating, the delegator has no delegated profiles.
		assertTrue(perfiles.findPerfilesDelegados(delegador).isEmpty());
		// Two separate calls give a snapshot of the state before delegating and a copy to mark, so
		// the two differ only in the flag set below.
		Collection<PerfilDTO> anterior = perfiles.findPerfilesPorDelegar(delegador, new ArrayList<PerfilDTO>());
		Collection<PerfilDTO> porDelegar = perfiles.findPerfilesPorDelegar(delegador, new ArrayList<PerfilDTO>());
		PerfilDTO raiz = porDelegar.iterator().next();
		assertEquals(datos.perfil, raiz.getId().getProfileId());
		PerfilDTO perfilHijo = raiz.getSubProfiles().iterator().next();
		assertEquals(hijo, perfilHijo.getId().getProfileId());
		// Marking the child's clerk as delegated is the change the delegation call applies.
		perfilHijo.getFuncionariosPerfil().iterator().next().setDelegated(true);

		// Returns the delegator's profile with the child as its only subprofile.
		Collection<PerfilDTO> delegados = perfiles.transDelegarOpcionesFuncionario(delegador, anterior, porDelegar);
		assertEquals(List.of(hijo), codigosPerfil(delegados.iterator().next().getSubProfiles()));
		assertTrue(dataGestor.findById(FuncionarioPerfilOpcionDTO.class, opcionHijo.getId()).getEsAutorizado());
		// ya delegado, se marca al consultar lo que falta por delegar
		assertTrue(perfiles.findPerfilesPorDelegar(delegador, delegados).iterator().next().getSubProfiles().iterator().next()
				.getFuncionariosPerfil().iterator().next().isDelegated());
	}

	/**
	 * Same as codigos, but for PerfilDTO collections.
	 */
	private static List<String> codigosPerfil(Collection<PerfilDTO> perfilesDto) {
		List<String> codigos = new ArrayList<>();
		for (PerfilDTO perfil : perfilesDto) {
			codigos.add(perfil.getId().getProfileId());
		}
		return codigos;
	}

	@Test
	public void perfilesAsignadosAlFuncionarioPorSusAreasConSusSistemas() {
		DatosPerfiles datos = new DatosPerfiles(1113);
		// The assignment of the clerk to the fixture profile within an area is seeded directly,
		// with the area code equal to the company number.
		FuncionarioAreaTrabajoPerfilDTO asignacion = new FuncionarioAreaTrabajoPerfilDTO();
		asignacion.getId().setCodigoCompania(datos.compania);
		asignacion.getId().setCodigoFuncionario(datos.funcionario);
		asignacion.getId().setCodigoAreaTrabajo(datos.compania);
		asignacion.getId().setCodigoPerfil(datos.perfil);
		asignacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		asignacion.setUserId(DatosPerfiles.USUARIO);
		dataGestor.create(asignacion);

		ProfileDto perfil = perfiles.findPerfilesAsignadosFuncionario(datos.compania, datos.funcionario).iterator().next();
		// The assigned profile comes back with its company-system count, 1 for the fixture.
		assertEquals(List.of(datos.perfil, 1), List.of(perfil.getId().getProfileId(), perfil.getCountProfileCompanySystems()));
		FuncionarioAreaTrabajoPerfilDTO plantilla = new FuncionarioAreaTrabajoPerfilDTO();
		plantilla.getId().setCodigoCompania(datos.compania);
		plantilla.getId().setCodigoFuncionario(datos.funcionario);
		FuncionarioAreaTrabajoPerfilVO busqueda = new FuncionarioAreaTrabajoPerfilVO(plantilla);
		// Both relation flags are set, so the result carries the area name and the profile's
		// system count, and is marked selected.
		busqueda.setCargarRelacionAreaTrabajo(true);
		busqueda.setCargarRelacionPerfil(true);
		FuncionarioAreaTrabajoPerfilDTO encontrada = perfiles.findPerfilesAsignadosFuncionario(busqueda).iterator().next();
		assertEquals(List.of(true, 1, "AREA 1113"), List.of(encontrada.getSelected(),
				encontrada.getAreaTrabajoPerfilDTO().getPerfilDTO().getCountProfileCompanySystems(),
				encontrada.getAreaTrabajoPerfilDTO().getAreaTrabajoDTO().getNombreAreaTrabajo()));
	}
}
