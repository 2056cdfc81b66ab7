/*
 * Integration tests for the employee service. Fixtures are written directly through the data
 * gestor and the security service bean. Each scenario calls service operations and then reads the
 * stored rows back to check states, counts and derived fields. Many scenarios call an assignment
 * twice, first with a longer list and then with a shorter one, so the assertions show what happens
 * to dropped rows. The helper estados turns any template search into sorted code=state strings, so
 * those results compare as plain lists.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.enums.GeopoliticalDivisionType;
import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioSublugarTrabajoRelacionadoDTO;
import ec.com.smx.corpv2.dto.FuncionarioZonaDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoZonaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaDatosSesionDTO;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilOpcionID;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemComponentDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemComponentFunctionDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemFunctionDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileAccessItemFunctionDto;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;
import ec.com.smx.frameworkv2.gestor.impl.JarimbaGestor;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.security.dto.SystemDeviceDTO;
import ec.com.smx.frameworkv2.security.dto.UserDeviceDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import org.junit.Test;

/**
 * Funcionarios por el arranque del corporativo. Datos propios: compania 1010 (la 1 en las
 * busquedas de funcionarios, que dos consultas fijan), codigos que empiezan con J10, areas y establecimientos 10xxx.
 */
public class FuncionariosServicioTest {

	/**
	 * Company code written into every key the helpers build, except where a test overrides it with
	 * 1.
	 */
	static final Integer COMPANIA = 1010;

	/**
	 * Service under test, taken from the factory's shared instance.
	 */
	private final IFuncionariosServicio funcionarios = CorporativoFactory.getInstancia().getFuncionariosServicio();

	/**
	 * Looks the bean up by name on every call, so the static helpers can use it without a test
	 * instance.
	 */
	static DataGestor dataGestor() {
		return (DataGestor) CorporativoFactory.getBean("dataGestor");
	}

	/**
	 * Persists the given entity and returns the same object, so the helpers can create and return
	 * in one statement.
	 */
	static <T extends SearchDTO> T crear(T entidad) {
		dataGestor().create(entidad);
		return entidad;
	}

	/**
	 * Only builds an active employee with audit user J10. Unlike the other helpers it does not
	 * persist. Callers either wrap it in crear or use it just to obtain a key.
	 */
	static FuncionarioDTO funcionario(String codigo) {
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(COMPANIA);
		funcionario.getId().setCodigoFuncionario(codigo);
		funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
		funcionario.setUserId("J10");
		return funcionario;
	}

	/**
	 * Creates an active local-type area. A null city or establishment leaves that link unset,
	 * which later tests use for areas tied to neither.
	 */
	static AreaTrabajoDTO area(int codigo, String ciudad, Integer establecimiento) {
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(COMPANIA);
		area.getId().setCodigoAreaTrabajo(codigo);
		area.setNombreAreaTrabajo("AREA " + codigo);
		area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		area.setCodigoCiudad(ciudad);
		area.setCodigoEstablecimiento(establecimiento);
		area.setTipoAreaTrabajoValor(CorporativoConstantes.TIPO_AREATRABAJO_LOCAL);
		return crear(area);
	}

	/**
	 * Persists an active, non-default assignment of an area to an employee of the fixture company.
	 */
	static FuncionarioAreaTrabajoDTO asignarArea(String funcionario, int area) {
		FuncionarioAreaTrabajoDTO asignacion = new FuncionarioAreaTrabajoDTO();
		asignacion.getId().setCodigoCompania(COMPANIA);
		asignacion.getId().setCodigoFuncionario(funcionario);
		asignacion.getId().setCodigoAreaTrabajo(area);
		asignacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		asignacion.setEsPorDefecto(Boolean.FALSE);
		return crear(asignacion);
	}

	/**
	 * Persists an active division of the CIU type; the zone tests reuse it for zone codes.
	 */
	static DivisionGeoPoliticaDTO ciudad(String codigo) {
		DivisionGeoPoliticaDTO ciudad = new DivisionGeoPoliticaDTO();
		ciudad.getId().setCodigoDivGeoPol(codigo);
		ciudad.setNombreDivGeoPol("CIUDAD " + codigo);
		ciudad.setTipoDivGeoPol(GeopoliticalDivisionType.CIU.toString());
		ciudad.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return crear(ciudad);
	}

	/**
	 * Persists an active establishment named after its code, e.g. 10601 becomes EST 10601, which
	 * the session panel assertion relies on.
	 */
	static EstablecimientoDTO establecimiento(int codigo) {
		EstablecimientoDTO establecimiento = new EstablecimientoDTO();
		establecimiento.getId().setCodigoCompania(COMPANIA);
		establecimiento.getId().setCodigoEstablecimiento(codigo);
		establecimiento.setNombreEstablecimiento("EST " + codigo);
		establecimiento.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return crear(establecimiento);
	}

	/**
	 * Persists an active work group. The type string decides whether later assignments treat it as
	 * a zone group (ZON) or a general one (GEN).
	 */
	static GrupoTrabajoDTO grupo(long codigo, String tipo) {
		GrupoTrabajoDTO grupo = new GrupoTrabajoDTO();
		grupo.getId().setCodigoCompania(COMPANIA);
		grupo.getId().setCodigoGrupoTrabajo(codigo);
		grupo.setNombreGrupoTrabajo("GRUPO " + codigo);
		grupo.setTipoGrupoTrabajo(tipo);
		grupo.setEstadoGrupoTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		return crear(grupo);
	}

	/**
	 * Maps each element to text and collects it in a TreeSet, so the list is sorted as strings and
	 * duplicates collapse. Numeric codes therefore compare digit by digit, e.g. 10102 sorts before
	 * 9. This makes the assertions independent of the order the service returns.
	 */
	static <T> List<String> ordenados(Collection<T> elementos, Function<T, Object> codigo) {
		TreeSet<String> codigos = new TreeSet<>();
		for (T elemento : elementos) {
			codigos.add(String.valueOf(codigo.apply(elemento)));
		}
		return new ArrayList<>(codigos);
	}

	/**
	 * Three paths reach a place. Areas 10101 (city C1, establishment 10101) and 10102 (city C1, no
	 * establishment) are assigned. Establishment 10102 is assigned directly, with a city link to
	 * C2. Zone group 10101 covers C3. Area 10103 in C4 exists but is not assigned, so C4 and
	 * establishment 10103 must not appear in any result.
	 */
	@Test
	public void areasEstablecimientosZonasYCiudadesDelFuncionario() {
		String codigo = "J10F1";
		crear(funcionario(codigo));
		for (String c : new String[] {"J10C1", "J10C2", "J10C3", "J10C4"}) {
			ciudad(c);
		}
		establecimiento(10101);
		establecimiento(10102);
		establecimiento(10103);
		area(10101, "J10C1", 10101);
		area(10102, "J10C1", null);
		area(10103, "J10C4", 10103);
		asignarArea(codigo, 10101);
		asignarArea(codigo, 10102);
		FuncionarioEstablecimientoDTO funEst = new FuncionarioEstablecimientoDTO();
		funEst.getId().setCodigoCompania(COMPANIA);
		funEst.getId().setCodigoFuncionario(codigo);
		funEst.getId().setCodigoEstablecimiento(10102);
		funEst.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(funEst);
		EstablecimientoCiudadDTO estCiu = new EstablecimientoCiudadDTO();
		estCiu.getId().setCodigoCompania(COMPANIA);
		estCiu.getId().setCodigoEstablecimiento(10102);
		estCiu.getId().setCodigoCiudad("J10C2");
		estCiu.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(estCiu);
		grupo(10101L, "ZON");
		GrupoZonaDTO grupoZona = new GrupoZonaDTO();
		grupoZona.getId().setCodigoCompania(COMPANIA);
		grupoZona.getId().setCodigoGrupoTrabajo(10101L);
		grupoZona.getId().setCodigoZona("J10C3");
		grupoZona.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(grupoZona);
		FuncionarioGrupoTrabajoDTO funGru = new FuncionarioGrupoTrabajoDTO();
		funGru.getId().setCodigoCompania(COMPANIA);
		funGru.getId().setCodigoFuncionario(codigo);
		funGru.getId().setCodigoGrupoTrabajo(10101L);
		funGru.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(funGru);

		// funcionario only builds the object here; its key is all the queries need.
		FuncionarioID id = funcionario(codigo).getId();
		assertEquals(List.of("10101", "10102"), ordenados(funcionarios.findListAreasTrabajoFuncionarios(new AreaTrabajoDTO(), id),
				a -> a.getId().getCodigoAreaTrabajo()));
		// Same two assigned areas, counted by the paged variant.
		assertEquals(Long.valueOf(2), funcionarios.findPagedAreasTrabajoFuncionarios(new AreaTrabajoDTO(), id).getCountResults());
		// 10101 is reachable only through area 10101, and 10102 only through the direct
		// assignment. The expected pair therefore shows that both sources are combined.
		assertEquals(List.of("10101", "10102"), ordenados(funcionarios.findListEstablecimientoFuncionario(new EstablecimientoDTO(), id),
				e -> e.getId().getCodigoEstablecimiento()));
		EstablecimientoDTO paginable = new EstablecimientoDTO();
		// Marks the template paginable so the paged search returns a count.
		paginable.setIsPaginable(Boolean.TRUE);
		assertEquals(Long.valueOf(2), funcionarios.findPagedEstablecimientoFuncionario(paginable, id).getCountResults());
		Function<DivisionGeoPoliticaDTO, Object> codDiv = d -> d.getId().getCodigoDivGeoPol();
		// Only the zone group's city is expected as administrable; C1 and C2, reached through
		// areas and the establishment, are left out.
		assertEquals(List.of("J10C3"), ordenados(funcionarios.findCiudadesAdministrablesFuncionario(new DivisionGeoPoliticaDTO(), id), codDiv));
		// C1 comes from the assigned areas, C2 from establishment 10102's city link and C3 from
		// the zone group. C4 is absent because area 10103 is not assigned.
		assertEquals(List.of("J10C1", "J10C2", "J10C3"), ordenados(funcionarios.findListZonasFuncionario(new DivisionGeoPoliticaDTO(), id), codDiv));
		assertEquals(List.of("J10C1", "J10C2", "J10C3"), ordenados(funcionarios.findListCiudadesFuncionario(new DivisionGeoPoliticaDTO(), id), codDiv));
		DivisionGeoPoliticaDTO zonasPaginadas = new DivisionGeoPoliticaDTO();
		zonasPaginadas.setIsPaginable(Boolean.TRUE);
		// Three, the same set as the unpaged zone list above.
		assertEquals(Long.valueOf(3), funcionarios.findPagedZonasFuncionario(zonasPaginadas, id).getCountResults());
	}

	/**
	 * Runs a template search on the store and renders each row as code=state, e.g. 10201=ACT, in a
	 * sorted set, so equal rows collapse. The returned list is unmodifiable. The unchecked cast
	 * expects the search to return rows of the template's own type.
	 */
	static <T extends SearchDTO> List<String> estados(T plantilla, Function<T, Object> codigo, Function<T, Object> estado) {
		TreeSet<String> filas = new TreeSet<>();
		for (Object fila : dataGestor().findObjects(plantilla)) {
			@SuppressWarnings("unchecked")
			T dto = (T) fila;
			filas.add(codigo.apply(dto) + "=" + estado.apply(dto));
		}
		return List.copyOf(filas);
	}

	/**
	 * Template with only company and employee set, used to read all of that employee's area
	 * assignments.
	 */
	static FuncionarioAreaTrabajoDTO plantillaAreas(String funcionario) {
		FuncionarioAreaTrabajoDTO plantilla = new FuncionarioAreaTrabajoDTO();
		plantilla.getId().setCodigoCompania(COMPANIA);
		plantilla.getId().setCodigoFuncionario(funcionario);
		return plantilla;
	}

	/**
	 * Same as plantillaAreas, for the employee's work-group assignments.
	 */
	static FuncionarioGrupoTrabajoDTO plantillaGrupos(String funcionario) {
		FuncionarioGrupoTrabajoDTO plantilla = new FuncionarioGrupoTrabajoDTO();
		plantilla.getId().setCodigoCompania(COMPANIA);
		plantilla.getId().setCodigoFuncionario(funcionario);
		return plantilla;
	}

	/**
	 * The first call assigns groups 10201 and 10202 and areas 10201 and 10202. The second keeps
	 * only group 10202 and area 10201. The assertions expect the dropped rows to remain in the
	 * store, marked inactive.
	 */
	@Test
	public void asignarGruposYAreasInactivaLoQueSeQuita() {
		FuncionarioDTO funcionario = crear(funcionario("J10F2"));
		AreaTrabajoDTO a1 = area(10201, null, null);
		AreaTrabajoDTO a2 = area(10202, null, null);
		GrupoTrabajoDTO g1 = grupo(10201L, "GEN");
		GrupoTrabajoDTO g2 = grupo(10202L, "GEN");

		funcionarios.transAsignarFuncionarioGruposTrabajoAreasTrabajo(funcionario, List.of(g1, g2), List.of(a1, a2));
		funcionarios.transAsignarFuncionarioGruposTrabajoAreasTrabajo(funcionario, new ArrayList<>(List.of(g2)), new ArrayList<>(List.of(a1)));

		// Area 10202 and group 10201 were left out of the second call, so they are expected INA,
		// while the kept ones stay ACT.
		assertEquals(List.of("10201=ACT", "10202=INA"), estados(plantillaAreas("J10F2"), f -> f.getId().getCodigoAreaTrabajo(), f -> f.getEstado()));
		assertEquals(List.of("10201=INA", "10202=ACT"), estados(plantillaGrupos("J10F2"), f -> f.getId().getCodigoGrupoTrabajo(), f -> f.getEstado()));
		// null deja todo como esta; otra vez a2 la reactiva
		funcionarios.transAsignarFuncionarioGruposTrabajoAreasTrabajo(funcionario, null, List.of(a1, a2));
		assertEquals(List.of("10201=ACT", "10202=ACT"), estados(plantillaAreas("J10F2"), f -> f.getId().getCodigoAreaTrabajo(), f -> f.getEstado()));
		// Groups are unchanged from the previous check because the group list passed was null.
		assertEquals(List.of("10201=INA", "10202=ACT"), estados(plantillaGrupos("J10F2"), f -> f.getId().getCodigoGrupoTrabajo(), f -> f.getEstado()));
	}

	/**
	 * Area 10302 is tagged with group 10301 before assignment, which yields the 10302/10301
	 * group-area row checked below.
	 */
	@Test
	public void asignarGruposDeUnTipoAreasConGrupoYZonas() {
		FuncionarioDTO funcionario = crear(funcionario("J10F3"));
		AreaTrabajoDTO a1 = area(10301, null, null);
		AreaTrabajoDTO a2 = area(10302, null, null);
		a2.setCodGrupoTrabajo(10301L);
		GrupoTrabajoDTO zona = grupo(10301L, "ZON");
		GrupoTrabajoDTO otro = grupo(10302L, "GEN");
		// A general group is assigned first, with no areas, so the zone-type calls can be shown to
		// leave it alone.
		funcionarios.transAsignarFuncionarioGruposTrabajoAreasTrabajo(funcionario, List.of(otro), null);

		// The first call passes zone group 10301 with areas 10301 and 10302. The second passes no
		// groups and only area 10301. Both are limited to type ZON.
		funcionarios.transAsignarFuncionarioGruposTrabajoZonasTrabajo(funcionario, List.of(zona), List.of(a1, a2), "ZON", CorporativoConstantes.ESTADO_ACTIVO);
		funcionarios.transAsignarFuncionarioGruposTrabajoZonasTrabajo(funcionario, new ArrayList<>(), List.of(a1), "ZON", CorporativoConstantes.ESTADO_ACTIVO);
		// el grupo de otro tipo no se toca
		assertEquals(List.of("10301=INA", "10302=ACT"), estados(plantillaGrupos("J10F3"), f -> f.getId().getCodigoGrupoTrabajo(), f -> f.getEstado()));
		// Area 10302 was dropped in the second call, so it and its group-area row are expected
		// inactive.
		assertEquals(List.of("10301=ACT", "10302=INA"), estados(plantillaAreas("J10F3"), f -> f.getId().getCodigoAreaTrabajo(), f -> f.getEstado()));
		// Template keyed only by the employee code, with no company set.
		FuncionarioGrupoAreaTrabajoDTO grupoArea = new FuncionarioGrupoAreaTrabajoDTO();
		grupoArea.getId().setCodigoFuncionario("J10F3");
		assertEquals(List.of("10302/10301=INA"), estados(grupoArea, f -> f.getId().getCodigoAreaTrabajo() + "/" + f.getId().getCodigoGrupoTrabajo(), f -> f.getEstado()));

		// This overload reads each division's selected flag. The first call selects only J10Z1 and
		// passes no group list. The second selects only J10Z2 and passes the zone group again.
		ciudad("J10Z1");
		ciudad("J10Z2");
		DivisionGeoPoliticaDTO z1 = new DivisionGeoPoliticaDTO();
		z1.getId().setCodigoDivGeoPol("J10Z1");
		z1.setSelected(true);
		DivisionGeoPoliticaDTO z2 = new DivisionGeoPoliticaDTO();
		z2.getId().setCodigoDivGeoPol("J10Z2");
		funcionarios.transAsignarFuncionarioGruposTrabajoZonasTrabajo(funcionario, null, new ArrayList<>(List.of(z1, z2)), "ZON");
		z1.setSelected(false);
		z2.setSelected(true);
		funcionarios.transAsignarFuncionarioGruposTrabajoZonasTrabajo(funcionario, List.of(zona), new ArrayList<>(List.of(z1, z2)), "ZON");
		FuncionarioZonaDTO zonas = new FuncionarioZonaDTO();
		zonas.getId().setCodigoFuncionario("J10F3");
		// J10Z1 was deselected and is expected inactive; J10Z2 active.
		assertEquals(List.of("J10Z1=INA", "J10Z2=ACT"), estados(zonas, f -> f.getId().getCodigoZona(), f -> f.getEstado()));
		// Passing the zone group again brings 10301 back to active, and the GEN group is expected
		// active as well.
		assertEquals(List.of("10301=ACT", "10302=ACT"), estados(plantillaGrupos("J10F3"), f -> f.getId().getCodigoGrupoTrabajo(), f -> f.getEstado()));
	}

	/**
	 * Area 10401 gets two sub-areas, 10402 and 10403. The employee is assigned both and then only
	 * 10403. The same assign-then-shrink pattern is repeated for establishments.
	 */
	@Test
	public void asignarSublugaresYEstablecimientos() {
		FuncionarioDTO funcionario = crear(funcionario("J10F4"));
		area(10401, null, null);
		for (int sub : new int[] {10402, 10403}) {
			area(sub, null, null);
			AreaSublugarTrabajoDTO areaSub = new AreaSublugarTrabajoDTO();
			areaSub.getId().setCodigoCompania(COMPANIA);
			areaSub.getId().setCodigoAreaTrabajo(10401);
			areaSub.getId().setCodigoAreaSublugarTrabajo(sub);
			// This link's state is a Boolean, unlike the text state codes on the other rows.
			areaSub.setEstado(Boolean.TRUE);
			crear(areaSub);
		}
		// Only the area code is filled in; the parent area and the employee are passed to the
		// service separately.
		AreaTrabajoDTO s2 = new AreaTrabajoDTO();
		s2.getId().setCodigoAreaTrabajo(10402);
		AreaTrabajoDTO s3 = new AreaTrabajoDTO();
		s3.getId().setCodigoAreaTrabajo(10403);
		funcionarios.transAsignarFuncionarioSubLugaresTrabajo(funcionario, List.of(s2, s3), 10401);
		funcionarios.transAsignarFuncionarioSubLugaresTrabajo(funcionario, List.of(s3), 10401);
		FuncionarioSublugarTrabajoRelacionadoDTO subs = new FuncionarioSublugarTrabajoRelacionadoDTO();
		subs.getId().setCodigoFuncionario("J10F4");
		// The state here is Boolean, so the rendered strings are false and true; 10402 was dropped
		// by the second call.
		assertEquals(List.of("10402=false", "10403=true"), estados(subs, f -> f.getId().getCodigoAreaSublugarTrabajo(), f -> f.getEstado()));

		EstablecimientoDTO e1 = establecimiento(10401);
		EstablecimientoDTO e2 = establecimiento(10402);
		funcionarios.transAsignarFuncionarioEstablecimiento(funcionario, List.of(e1, e2));
		funcionarios.transAsignarFuncionarioEstablecimiento(funcionario, List.of(e2));
		FuncionarioEstablecimientoDTO ests = new FuncionarioEstablecimientoDTO();
		ests.getId().setCodigoFuncionario("J10F4");
		// Establishment 10401 was dropped by the second call and is expected INA.
		assertEquals(List.of("10401=INA", "10402=ACT"), estados(ests, f -> f.getId().getCodigoEstablecimiento(), f -> f.getEstado()));
	}

	/** Cedula valida (digito verificador modulo 10) con los nueve primeros digitos dados. */
	static String cedula(String nueveDigitos) {
		// Worked example for 171010301: weights alternate 2,1,2,… and give 2,7,2,0,2,0,6,0,2,
		// which sum to 21. The check digit is (10 - 1) % 10 = 9, so the result is 1710103019. Only
		// the first nine characters are read; there must be at least nine and they must be digits.
		int suma = 0;
		for (int i = 0; i < 9; i++) {
			// Doubling a digit above 4 exceeds 9 and is reduced by 9, e.g. 7 at an even index
			// gives 14, then 5.
			int valor = (nueveDigitos.charAt(i) - '0') * (i % 2 == 0 ? 2 : 1);
			suma += valor > 9 ? valor - 9 : valor;
		}
		// The outer % 10 turns a sum that is already a multiple of 10 into check digit 0 instead
		// of 10.
		return nueveDigitos + (10 - suma % 10) % 10;
	}

	/**
	 * Builds, without persisting, a VO for a new internal employee. It has a person with a
	 * generated valid cedula and an INT user with a fixed password. The user's e-mail comes from
	 * the lowercased first name. No employee code is set, and the tests expect the service to
	 * assign one. guardarPersona is switched on, and the creation tests then expect a person code
	 * on the stored employee.
	 */
	static FuncionarioVO nuevoFuncionario(String nueveDigitos, String nombre, String apellido) {
		PersonaDTO persona = new PersonaDTO();
		persona.setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
		persona.setNumeroDocumento(cedula(nueveDigitos));
		persona.setPrimerNombre(nombre);
		persona.setPrimerApellido(apellido);
		persona.setNombreCompleto(apellido + " " + nombre);
		UserDto usuario = new UserDto();
		usuario.setUserTypeId("INT");
		usuario.setUserPassword("Clave.10");
		usuario.setUserEmail(nombre.toLowerCase() + "@j10.ec");
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(COMPANIA);
		funcionario.setPersonaDTO(persona);
		funcionario.setUsuarioDTO(usuario);
		funcionario.setUserId("J10");
		FuncionarioVO funcionarioVO = new FuncionarioVO(funcionario);
		funcionarioVO.setGuardarPersona(true);
		return funcionarioVO;
	}

	/** Perfil colaborador, que se asigna por defecto a los funcionarios internos con persona. */
	static void perfilColaborador() {
		// Looks the profile up first and creates it only when missing, so several tests or
		// repeated runs can call this without inserting it twice.
		ProfileDto colaborador = new ProfileDto();
		colaborador.getId().setProfileId("COLABORADOR");
		if (dataGestor().findUnique(colaborador) == null) {
			colaborador.setProfileName("COLABORADOR");
			colaborador.setProfileStatus(Boolean.TRUE);
			crear(colaborador);
		}
	}

	/**
	 * The area gets reference code 10501 and is saved; the new employee then refers to it only by
	 * that reference. The stored employee is expected to carry area code 10501, type PER and an
	 * active state. Its user should be named from the first initial and surname (JUANA ZAMBRANO
	 * becomes jzambrano). A default COLABORADOR profile row is also expected.
	 */
	@Test
	public void crearFuncionarioConPersonaYUsuario() {
		perfilColaborador();
		AreaTrabajoDTO area = area(10501, null, null);
		area.setCodigoReferencia(10501);
		area.setTipoAreaTrabajoTIC(TiposCatalogoConstantes.TIPO_AREA_TRABAJO);
		dataGestor().update(area);
		FuncionarioVO nuevo = nuevoFuncionario("171010301", "JUANA", "ZAMBRANO");
		nuevo.getBaseDTO().setCodigoReferenciaAreaTrabajo(10501);
		FuncionarioDTO creado = funcionarios.transCrearFuncionario(nuevo);

		FuncionarioDTO guardado = dataGestor().findById(FuncionarioDTO.class, creado.getId());
		assertNotNull(guardado.getCodigoPersona());
		assertEquals("PER", guardado.getTipoFuncionario());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, guardado.getEstadoFuncionario());
		assertEquals(Integer.valueOf(10501), guardado.getCodigoAreaTrabajo());
		UserDto usuario = dataGestor().findById(UserDto.class, guardado.getUsuarioFuncionario());
		assertEquals("jzambrano", usuario.getUserName());
		assertEquals("INT", usuario.getUserTypeId());
		FuncionarioPerfilDTO colaborador = new FuncionarioPerfilDTO();
		colaborador.getId().setCodigoCompania(COMPANIA);
		colaborador.getId().setCodigoFuncionario(creado.getId().getCodigoFuncionario());
		colaborador.getId().setCodigoPerfil("COLABORADOR");
		assertEquals(Boolean.TRUE, dataGestor().findById(FuncionarioPerfilDTO.class, colaborador.getId()).getEsPerfilPorDefecto());
	}

	/**
	 * Both VOs carry the same generated cedula. The second call is expected to find the first
	 * employee instead of creating another. That leaves one employee row for the person and
	 * updates the shared user's e-mail.
	 */
	@Test
	public void crearActualizarFuncionarioEncuentraAlDeLaMismaCedula() {
		FuncionarioVO primero = nuevoFuncionario("171010303", "ROSA", "VERA");
		funcionarios.transCrearActualizarFuncionario(primero);
		FuncionarioVO segundo = nuevoFuncionario("171010303", "ROSA", "VERA");
		segundo.getBaseDTO().getUsuarioDTO().setUserEmail("rosa@j10.ec");
		segundo.addDynamicProperty("origen", "J10");
		funcionarios.transCrearActualizarFuncionario(segundo);

		// The second VO's key is expected to be filled in with the first employee's key.
		assertEquals(primero.getBaseDTO().getId(), segundo.getBaseDTO().getId());
		FuncionarioDTO plantilla = new FuncionarioDTO();
		plantilla.setCodigoPersona(primero.getBaseDTO().getCodigoPersona());
		assertEquals(1, dataGestor().findObjects(plantilla).size());
		assertEquals("rosa@j10.ec", dataGestor().findById(UserDto.class, primero.getBaseDTO().getUsuarioFuncionario()).getUserEmail());
	}

	/**
	 * Creates an employee and adds profile J10P1 directly. A reloaded copy is then sent to the
	 * update with its person, a new e-mail, that profile, area 10301 and a different audit user.
	 */
	@Test
	public void actualizarFuncionarioSuUsuarioYSusPerfiles() {
		FuncionarioDTO creado = funcionarios.transCrearFuncionario(nuevoFuncionario("171010302", "PEDRO", "ALBAN"));
		FuncionarioPerfilDTO perfil = new FuncionarioPerfilDTO();
		perfil.getId().setCodigoCompania(COMPANIA);
		perfil.getId().setCodigoFuncionario(creado.getId().getCodigoFuncionario());
		perfil.getId().setCodigoPerfil("J10P1");
		perfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(perfil);

		// Reloaded from the store so the update starts from the persisted key, person code and
		// user code.
		FuncionarioDTO cambio = dataGestor().findById(FuncionarioDTO.class, creado.getId());
		PersonaDTO persona = new PersonaDTO();
		persona.getId().setCodigoPersona(cambio.getCodigoPersona());
		cambio.setPersonaDTO(dataGestor().findUnique(persona));
		UserDto usuario = new UserDto();
		usuario.setUserId(cambio.getUsuarioFuncionario());
		usuario.setUserEmail("nuevo@j10.ec");
		usuario.setUserTypeId("INT");
		cambio.setUsuarioDTO(usuario);
		cambio.setFuncionarioPerfiles(List.of(perfil));
		cambio.setCodigoAreaTrabajo(10301);
		cambio.setUserId("J10B");
		funcionarios.transActualizarFuncionario(new FuncionarioVO(cambio));

		FuncionarioDTO guardado = dataGestor().findById(FuncionarioDTO.class, creado.getId());
		// Area code and e-mail are expected to change, while the employee type set at creation
		// stays PER.
		assertEquals(Integer.valueOf(10301), guardado.getCodigoAreaTrabajo());
		assertEquals("PER", guardado.getTipoFuncionario());
		assertEquals("nuevo@j10.ec", dataGestor().findById(UserDto.class, cambio.getUsuarioFuncionario()).getUserEmail());
		// los perfiles que trae el funcionario se inactivan
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, dataGestor().findById(FuncionarioPerfilDTO.class, perfil.getId()).getEstado());

		// A key with only the company and no employee code is expected to be rejected.
		FuncionarioDTO sinCodigo = new FuncionarioDTO();
		sinCodigo.getId().setCodigoCompania(COMPANIA);
		assertThrows(InvalidParameterException.class, () -> funcionarios.transActualizarFuncionario(new FuncionarioVO(sinCodigo)));
	}

	/**
	 * Creates a user through the security service bean. Callers read getUserId from the same
	 * instance afterwards, so they rely on this call filling it in.
	 */
	static UserDto usuario(String nombre, String tipo, String clave) {
		UserDto usuario = new UserDto();
		usuario.setUserName(nombre);
		usuario.setUserTypeId(tipo);
		usuario.setUserPassword(clave);
		((ISecurityGestor) CorporativoFactory.getBean("securityService")).createUserSequenceDataBase(usuario, null, null);
		return usuario;
	}

	/**
	 * Finds the employee-profile row by its full key. Callers dereference the result directly, so
	 * the row must exist.
	 */
	static FuncionarioPerfilDTO funcionarioPerfil(FuncionarioID id, String perfil) {
		FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
		funcionarioPerfil.getId().setCodigoCompania(id.getCodigoCompania());
		funcionarioPerfil.getId().setCodigoFuncionario(id.getCodigoFuncionario());
		funcionarioPerfil.getId().setCodigoPerfil(perfil);
		return dataGestor().findUnique(funcionarioPerfil);
	}

	/**
	 * Registering the same user twice must return the same employee, of type GEN. The first
	 * profile assigned becomes the default, and later ones are added active but not default. A
	 * null employee code is expected to raise CorporativoException.
	 */
	@Test
	public void funcionarioDeUnUsuarioYSusPerfiles() {
		UserDto usuario = usuario("j10usuario4", "INT", "Clave.4");
		FuncionarioDTO primero = funcionarios.transRegistrarFuncionarioPorUsuario(COMPANIA, usuario.getUserId(), null, "J10");
		FuncionarioDTO segundo = funcionarios.transRegistrarFuncionarioPorUsuario(COMPANIA, usuario.getUserId(), null, "J10");
		assertEquals(primero.getId(), segundo.getId());
		assertEquals("GEN", segundo.getTipoFuncionario());

		funcionarios.transAsignarFuncionarioPerfil(COMPANIA, primero.getId().getCodigoFuncionario(), "J10", "J10P4A");
		funcionarios.transAsignarFuncionarioPerfil(COMPANIA, primero.getId().getCodigoFuncionario(), "J10", "J10P4B");
		assertEquals(Boolean.TRUE, funcionarioPerfil(primero.getId(), "J10P4A").getEsPerfilPorDefecto());
		assertEquals(Boolean.FALSE, funcionarioPerfil(primero.getId(), "J10P4B").getEsPerfilPorDefecto());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, funcionarioPerfil(primero.getId(), "J10P4B").getEstado());
		// volver a asignar el perfil por defecto lo deja por defecto
		funcionarios.transAsignarFuncionarioPerfil(COMPANIA, primero.getId().getCodigoFuncionario(), "J10", "J10P4A");
		assertEquals(Boolean.TRUE, funcionarioPerfil(primero.getId(), "J10P4A").getEsPerfilPorDefecto());
		assertThrows(CorporativoException.class, () -> funcionarios.transAsignarFuncionarioPerfil(COMPANIA, null, "J10", "J10P4B"));
	}

	/**
	 * Nueva.5 has seven characters from the allowed set, so it passes [A-Za-z.0-9]{6,}. Afterwards
	 * it logs the user in, and the password bean returns it for that user. Repeating the change
	 * with Vieja.5, which is no longer current, is expected to fail.
	 */
	@Test
	public void cambioDeClaveYCorreoMasivo() {
		ISecurityGestor seguridad = (ISecurityGestor) CorporativoFactory.getBean("securityService");
		UserDto usuario = usuario("j10usuario5", "INT", "Vieja.5");
		UserDto otro = usuario("j10usuario5b", "INT", "Otra.5");

		funcionarios.transActualizarClaveUsuario(usuario, "Vieja.5", "Nueva.5", "[A-Za-z.0-9]{6,}");
		assertEquals(usuario.getUserId(), seguridad.loginUser("j10usuario5", "Nueva.5", "INT").getUserId());
		assertEquals("Nueva.5", ((JarimbaGestor) CorporativoFactory.getBean("jarimbaGestor")).getPassword(usuario.getUserId()));
		assertThrows(CorporativoException.class, () -> funcionarios.transActualizarClaveUsuario(usuario, "Vieja.5", "Otra.55", null));

		// The new e-mails are set only on the in-memory DTOs; each row is then reloaded to check
		// that the bulk call wrote it.
		usuario.setUserEmail("cinco@j10.ec");
		otro.setUserEmail("otro@j10.ec");
		funcionarios.transActualizarMailMasivoUsuarios(List.of(usuario, otro));
		assertEquals("cinco@j10.ec", dataGestor().findById(UserDto.class, usuario.getUserId()).getUserEmail());
		assertEquals("otro@j10.ec", dataGestor().findById(UserDto.class, otro.getUserId()).getUserEmail());
	}

	/**
	 * Login is expected to succeed only with the right password and a null type. Because the user
	 * is INT, asking for EXT fails, as do a wrong password and a null name. Area access is
	 * expected true for assigned area 10603 and false for unassigned 10602.
	 */
	@Test
	public void loginAccesoComponentesYPanelDeSesion() {
		UserDto usuario = usuario("j10login6", "INT", "Entrar.6");
		FuncionarioDTO funcionario = funcionario("J10F6");
		funcionario.setUsuarioFuncionario(usuario.getUserId());
		funcionario.setCodigoAreaTrabajo(10601);
		crear(funcionario);
		establecimiento(10601);
		area(10601, null, 10601);
		area(10602, null, null);
		asignarArea("J10F6", 10601);

		assertEquals(funcionario.getId(), funcionarios.loginFuncionario("j10login6", "Entrar.6", null).getId());
		assertThrows(CorporativoException.class, () -> funcionarios.loginFuncionario("j10login6", "Otra.6", null));
		assertThrows(CorporativoException.class, () -> funcionarios.loginFuncionario("j10login6", "Entrar.6", "EXT"));
		assertThrows(CorporativoException.class, () -> funcionarios.loginFuncionario(null, "Entrar.6", null));

		AreaTrabajoDTO asignada = area(10603, null, null);
		asignarArea("J10F6", 10603);
		assertEquals(Boolean.TRUE, funcionarios.findTieneAccesoFuncionarioAreaTrabajo(funcionario.getId(), asignada.getId()));
		AreaTrabajoDTO otra = new AreaTrabajoDTO();
		otra.getId().setCodigoCompania(COMPANIA);
		otra.getId().setCodigoAreaTrabajo(10602);
		assertEquals(Boolean.FALSE, funcionarios.findTieneAccesoFuncionarioAreaTrabajo(funcionario.getId(), otra.getId()));

		ProfileDto perfil = new ProfileDto();
		perfil.getId().setProfileId("J10P6");
		perfil.setProfileName("PERFIL J10P6");
		perfil.setProfileStatus(Boolean.TRUE);
		crear(perfil);
		FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
		funcionarioPerfil.getId().setCodigoCompania(COMPANIA);
		funcionarioPerfil.getId().setCodigoFuncionario("J10F6");
		funcionarioPerfil.getId().setCodigoPerfil("J10P6");
		funcionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(funcionarioPerfil);
		// Session panel lookup by company, profile, user and system. The expected names come from
		// the employee's main area 10601, that area's establishment 10601 and profile J10P6.
		VistaDatosSesionDTO plantilla = new VistaDatosSesionDTO();
		plantilla.setCodigoCompania(COMPANIA);
		plantilla.setCodigoPerfil("J10P6");
		plantilla.setCodigoUsuario(usuario.getUserId());
		plantilla.setCodigoSistema("J10S");
		VistaDatosSesionDTO panel = funcionarios.findSessionPanel(plantilla);
		assertEquals("J10F6", panel.getId().getCodigoFuncionario());
		assertEquals("AREA 10601", panel.getNombreAreaTrabajo());
		assertEquals("EST 10601", panel.getNombreEstablecimiento());
		assertEquals("PERFIL J10P6", panel.getNombrePerfil());
		assertNotNull(panel.getListaFuncionarioPerfil());

		// Builds the permission chain: an option function, the profile in system J10S, the
		// profile's option, the profile's option function and two components of that option.
		AccessItemFunctionDto funcion = new AccessItemFunctionDto();
		funcion.getId().setSystemId("J10S");
		funcion.getId().setAccessItemId("J10O6");
		funcion.getId().setAccessItemFunId("J10FN6");
		funcion.setAccessItemFunName("FUNCION");
		funcion.setAccessItemFunStatus(Boolean.TRUE);
		crear(funcion);
		ProfileCompanySystemDto perfilSistema = new ProfileCompanySystemDto();
		perfilSistema.getId().setCompanyId(COMPANIA);
		perfilSistema.getId().setSystemId("J10S");
		perfilSistema.getId().setProfileId("J10P6");
		perfilSistema.setProfileCompanySystemStatus(Boolean.TRUE);
		crear(perfilSistema);
		ProfileAccessItemDto perfilOpcion = new ProfileAccessItemDto();
		perfilOpcion.getId().setCompanyId(COMPANIA);
		perfilOpcion.getId().setSystemId("J10S");
		perfilOpcion.getId().setProfileId("J10P6");
		perfilOpcion.getId().setAccessItemId("J10O6");
		perfilOpcion.setStatus(Boolean.TRUE);
		crear(perfilOpcion);
		ProfileAccessItemFunctionDto perfilFuncion = new ProfileAccessItemFunctionDto();
		perfilFuncion.getId().setCompanyId(COMPANIA);
		perfilFuncion.getId().setSystemId("J10S");
		perfilFuncion.getId().setProfileId("J10P6");
		perfilFuncion.getId().setAccessItemId("J10O6");
		perfilFuncion.getId().setAccessItemFunId("J10FN6");
		perfilFuncion.setStatus(Boolean.TRUE);
		crear(perfilFuncion);
		for (String componente : new String[] {"J10C6A", "J10C6B"}) {
			AccessItemComponentDto accesoComponente = new AccessItemComponentDto();
			accesoComponente.getId().setSystemId("J10S");
			accesoComponente.getId().setAccessItemId("J10O6");
			accesoComponente.getId().setComponentId(componente);
			accesoComponente.setStatus(Boolean.TRUE);
			crear(accesoComponente);
			AccessItemComponentFunctionDto componenteFuncion = new AccessItemComponentFunctionDto();
			componenteFuncion.getId().setSystemId("J10S");
			componenteFuncion.getId().setAccessItemId("J10O6");
			componenteFuncion.getId().setAccessItemFunId("J10FN6");
			componenteFuncion.getId().setComponentId(componente);
			// Only component J10C6A has its component-function link enabled, so it alone is
			// expected from the component query.
			componenteFuncion.setStatus(componente.endsWith("A"));
			crear(componenteFuncion);
		}
		FuncionarioPerfilFuncionalidadDTO funcionalidad = new FuncionarioPerfilFuncionalidadDTO();
		funcionalidad.getId().setCodigoCompania(COMPANIA);
		funcionalidad.getId().setCodigoFuncionario("J10F6");
		funcionalidad.getId().setCodigoPerfil("J10P6");
		funcionalidad.getId().setCodigoSistema("J10S");
		funcionalidad.getId().setCodigoOpcion("J10O6");
		funcionalidad.getId().setCodigoFuncionalidad("J10FN6");
		funcionalidad.setEstado(Boolean.TRUE);
		crear(funcionalidad);
		VistaFuncionarioPerfilOpcionID opcion = new VistaFuncionarioPerfilOpcionID();
		opcion.setCodigoCompania(COMPANIA);
		opcion.setCodigoFuncionario("J10F6");
		opcion.setCodigoPerfil("J10P6");
		opcion.setCodigoSistema("J10S");
		opcion.setCodigoOpcion("J10O6");
		assertEquals(Set.of("J10C6A"), funcionarios.findIdComponentesFuncionario(opcion));
	}

	/**
	 * Builds an unsaved device with one system entry, held in a modifiable list.
	 */
	static UserDeviceDto dispositivo(String identificador, String sistema) {
		UserDeviceDto dispositivo = new UserDeviceDto();
		dispositivo.setDeviceUniqueIdentifier(identificador);
		SystemDeviceDTO sistemaDispositivo = new SystemDeviceDTO();
		sistemaDispositivo.getId().setSysId(sistema);
		dispositivo.setSystemDeviceDTOLst(new ArrayList<>(List.of(sistemaDispositivo)));
		return dispositivo;
	}

	/**
	 * Registers a mobile user with no document type, user type or password, and with the cedula as
	 * user name. The stored user is expected as EXT, and the device as active and linked to that
	 * user.
	 */
	@Test
	public void usuarioDeAplicacionMovilYEstadoDeSusDispositivos() {
		String documento = cedula("171010701");
		FuncionarioVO movil = nuevoFuncionario("171010701", "LUIS", "MORA");
		movil.getBaseDTO().getPersonaDTO().setTipoDocumento(null);
		UserDto usuario = movil.getBaseDTO().getUsuarioDTO();
		usuario.setUserTypeId(null);
		usuario.setUserPassword(null);
		usuario.setUserName(documento);
		usuario.setUserDeviceDtoLst(new ArrayList<>(List.of(dispositivo("J10DISP7", "J10S7"))));
		funcionarios.transRegistrarUsuarioAplicacionMovil(movil);

		FuncionarioDTO funcionario = dataGestor().findById(FuncionarioDTO.class, movil.getBaseDTO().getId());
		assertNotNull(funcionario.getCodigoPersona());
		UserDto guardado = dataGestor().findById(UserDto.class, funcionario.getUsuarioFuncionario());
		assertEquals("EXT", guardado.getUserTypeId());
		assertEquals(documento, guardado.getUserName());
		UserDeviceDto plantilla = new UserDeviceDto();
		plantilla.setDeviceUniqueIdentifier("J10DISP7");
		UserDeviceDto dispositivo = dataGestor().findUnique(plantilla);
		assertEquals(funcionario.getUsuarioFuncionario(), dispositivo.getCodUserId());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, dispositivo.getStatus());

		// Marking the device inactive is expected to reach its system row, found through the
		// device id.
		dispositivo.setStatus(CorporativoConstantes.ESTADO_INACTIVO);
		funcionarios.transCambiarEstadoDispositivoMovil(List.of(dispositivo));
		SystemDeviceDTO sistema = new SystemDeviceDTO();
		sistema.getId().setUserDeviceId(dispositivo.getId().getUserDeviceId());
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, ((SystemDeviceDTO) dataGestor().findUnique(sistema)).getStatus());

		// Reactivates first, so the final INA state can only come from the deactivation by
		// document.
		dispositivo.setStatus(CorporativoConstantes.ESTADO_ACTIVO);
		funcionarios.transCambiarEstadoDispositivoMovil(List.of(dispositivo));
		UserDeviceDto desactivar = dispositivo("J10DISP7", "J10S7");
		desactivar.setUserId("J10");
		funcionarios.transDesactivarUsuarioDispositivoMovil(desactivar, documento);
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, ((SystemDeviceDTO) dataGestor().findUnique(sistema)).getStatus());
		// An unknown device identifier and a cedula other than the registered one are both
		// expected to fail.
		assertThrows(CorporativoException.class, () -> funcionarios.transDesactivarUsuarioDispositivoMovil(dispositivo("J10NOHAY", "J10S7"), documento));
		assertThrows(CorporativoException.class, () -> funcionarios.transDesactivarUsuarioDispositivoMovil(dispositivo("J10DISP7", "J10S7"), cedula("171010799")));
	}

	/** Funcionario de la compania 1 con usuario, persona, area 10801 y el perfil J10P8 en el estado dado. */
	static FuncionarioDTO titular(String codigo, String tipoUsuario, String estadoPerfil, String nueveDigitos) {
		// The user name is the lowercased employee code, e.g. J10F8A becomes j10f8a, so each
		// holder gets its own account.
		UserDto usuario = usuario(codigo.toLowerCase(), tipoUsuario, "Clave.8");
		PersonaDTO persona = new PersonaDTO();
		persona.setTipoDocumento(CorporativoConstantes.TIPO_DOCUMENTO_CEDULA);
		persona.setNumeroDocumento(cedula(nueveDigitos));
		persona.setPrimerNombre(codigo);
		persona.setPrimerApellido(codigo);
		persona.setUserId("J10");
		crear(persona);
		// The helper sets company 1010, which is replaced with 1 before persisting.
		FuncionarioDTO funcionario = funcionario(codigo);
		funcionario.getId().setCodigoCompania(1);
		funcionario.setUsuarioFuncionario(usuario.getUserId());
		funcionario.setCodigoPersona(persona.getId().getCodigoPersona());
		funcionario.setCodigoAreaTrabajo(10801);
		crear(funcionario);
		FuncionarioAreaTrabajoDTO area = new FuncionarioAreaTrabajoDTO();
		area.getId().setCodigoCompania(1);
		area.getId().setCodigoFuncionario(codigo);
		area.getId().setCodigoAreaTrabajo(10801);
		area.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		crear(area);
		FuncionarioPerfilDTO perfil = new FuncionarioPerfilDTO();
		perfil.getId().setCodigoCompania(1);
		perfil.getId().setCodigoFuncionario(codigo);
		perfil.getId().setCodigoPerfil("J10P8");
		perfil.setEstado(estadoPerfil);
		perfil.setEsPerfilPorDefecto(Boolean.TRUE);
		crear(perfil);
		return funcionario;
	}

	/**
	 * Keeps only codes starting with J10F8, since company 1 searches can also return other
	 * employees; the list stays sorted as ordenados left it.
	 */
	static List<String> propios(Collection<FuncionarioDTO> funcionarios) {
		List<String> codigos = ordenados(funcionarios, f -> f.getId().getCodigoFuncionario());
		codigos.removeIf(c -> !c.startsWith("J10F8"));
		return codigos;
	}

	/**
	 * Three holders share area 10801 of office type and profile J10P8, which is linked to the
	 * CORPV2 system in company 1. A is INT with the profile active, B is EXT with it active, and C
	 * is INT with it inactive. Profile searches expect A and B, and area searches all three. The
	 * system search and the paged search by profile and office type expect only A.
	 */
	@Test
	public void busquedasDeFuncionariosPorUsuarioDocumentoSistemaPerfilYArea() {
		ProfileDto perfil = new ProfileDto();
		perfil.getId().setProfileId("J10P8");
		perfil.setProfileName("PERFIL J10P8");
		perfil.setProfileStatus(Boolean.TRUE);
		crear(perfil);
		ProfileCompanySystemDto perfilSistema = new ProfileCompanySystemDto();
		perfilSistema.getId().setCompanyId(1);
		perfilSistema.getId().setSystemId(SystemProvenance.CORPV2.toString());
		perfilSistema.getId().setProfileId("J10P8");
		perfilSistema.setProfileCompanySystemStatus(Boolean.TRUE);
		crear(perfilSistema);
		AreaTrabajoDTO area = new AreaTrabajoDTO();
		area.getId().setCodigoCompania(1);
		area.getId().setCodigoAreaTrabajo(10801);
		area.setNombreAreaTrabajo("AREA 10801");
		area.setEstadoAreaTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
		area.setTipoAreaTrabajoValor(CorporativoConstantes.TIPO_AREATRABAJO_OFICINA);
		crear(area);
		FuncionarioDTO a = titular("J10F8A", "INT", CorporativoConstantes.ESTADO_ACTIVO, "171010801");
		FuncionarioDTO b = titular("J10F8B", "EXT", CorporativoConstantes.ESTADO_ACTIVO, "171010802");
		titular("J10F8C", "INT", CorporativoConstantes.ESTADO_INACTIVO, "171010803");

		assertEquals(a.getId(), funcionarios.findFuncionarioPorCodigoUsuario(1, a.getUsuarioFuncionario()).getId());
		assertEquals(List.of("J10F8A", "J10F8B"), propios(funcionarios.findFuncionariosPorIdPerfil(1, "J10P8")));
		ProfileDto buscado = new ProfileDto();
		buscado.getId().setProfileId("J10P8");
		assertEquals(List.of("J10F8A", "J10F8B"), propios(funcionarios.findFuncionariosPorPerfiles(List.of(buscado))));
		assertEquals(List.of("J10F8A"), propios(funcionarios.findFuncionariosPorSistema(SystemProvenance.CORPV2)));
		Collection<PersonaDTO> personas = funcionarios.findPersonasPorSistema(SystemProvenance.CORPV2);
		// Counts persons whose first name, set to the employee code by titular, starts with J10F8.
		assertEquals(2, personas.stream().filter(p -> p.getPrimerNombre().startsWith("J10F8")).count());
		assertEquals(List.of("J10F8A", "J10F8B", "J10F8C"), propios(funcionarios.findFuncionariosPorIdAreaTrabajo(1, 10801)));
		assertEquals(List.of("J10F8A", "J10F8B"), propios(funcionarios.findFuncionariosPorIdAreTraAndIdPerfil(1, 10801, "J10P8")));
		assertEquals(2, funcionarios.findFuncionariosAreaTrabajo(1, List.of("J10F8A", "J10F8B"), List.of(10801), CorporativoConstantes.ESTADO_ACTIVO).size());
		// Area type filter: OFI matches area 10801 and LOC matches none of the holders.
		assertEquals(2, funcionarios.findFuncionariosPorTipoAreaTrabajo(1, List.of("J10F8A", "J10F8B"), List.of("OFI"), CorporativoConstantes.ESTADO_ACTIVO).size());
		assertEquals(0, funcionarios.findFuncionariosPorTipoAreaTrabajo(1, List.of("J10F8A", "J10F8B"), List.of("LOC"), CorporativoConstantes.ESTADO_ACTIVO).size());
		// A's document combined with user type INT.
		assertEquals(List.of("J10F8A"), propios(funcionarios.validarExistenciaFuncionarioPorNumeroDocumentoTipoUsuario(cedula("171010801"), List.of("INT"))));
		assertEquals(List.of("J10F8A", "J10F8B"), propios(funcionarios.obtenerUsuariosFuncionarioGenericos(List.of(a.getUsuarioFuncionario(), b.getUsuarioFuncionario()))));
		// First page of up to ten rows; the total count is expected to be one as well.
		FuncionarioDTO pagina = new FuncionarioDTO();
		pagina.setFirstResult(0);
		pagina.setMaxResults(10);
		SearchResultDTO<FuncionarioDTO> porPerfil = funcionarios.obtenerUsuariosFuncionariosPorPerfil(List.of("J10P8"), List.of("OFI"), pagina);
		assertEquals(List.of("J10F8A"), propios(porPerfil.getResults()));
		assertEquals(Long.valueOf(1), porPerfil.getCountResults());
		// An empty profile list is expected to be rejected.
		assertThrows(CorporativoException.class, () -> funcionarios.findFuncionariosPorPerfiles(List.of()));
	}

	/**
	 * A disabled (D) account held by no employee is expected to be reused and set to status E. A
	 * disabled account already held by employee J10F3D is refused. The refusal leaves a message in
	 * the VO and no employee code.
	 */
	@Test
	public void crearFuncionarioReusaLaCuentaDeshabilitadaSiNadieLaTiene() {
		UserDto libre = usuario("j10libre", "INT", "Libre.3");
		libre.setUserStatus("D");
		dataGestor().update(libre);
		FuncionarioVO conCuentaLibre = nuevoFuncionario("171010304", "ANA", "PAZ");
		conCuentaLibre.getBaseDTO().getUsuarioDTO().setUserName("j10libre");
		FuncionarioDTO creado = funcionarios.transCrearFuncionario(conCuentaLibre);
		assertEquals(libre.getUserId(), creado.getUsuarioFuncionario());
		assertEquals("E", dataGestor().findById(UserDto.class, libre.getUserId()).getUserStatus());

		UserDto ocupada = usuario("j10ocupada", "INT", "Ocupada.3");
		ocupada.setUserStatus("D");
		dataGestor().update(ocupada);
		FuncionarioDTO duenio = funcionario("J10F3D");
		duenio.setUsuarioFuncionario(ocupada.getUserId());
		crear(duenio);
		FuncionarioVO conCuentaOcupada = nuevoFuncionario("171010305", "EVA", "RUIZ");
		conCuentaOcupada.getBaseDTO().getUsuarioDTO().setUserName("j10ocupada");
		FuncionarioDTO sinGuardar = funcionarios.transCrearFuncionario(conCuentaOcupada);
		assertEquals(List.of("Ya existe un funcionario con la cuenta de usuario j10ocupada"), List.copyOf(conCuentaOcupada.getMensajesError()));
		assertNull(sinGuardar.getId().getCodigoFuncionario());
	}
}
