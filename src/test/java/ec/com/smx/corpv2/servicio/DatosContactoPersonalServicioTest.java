/*
 * Checks the personal contact service. It covers reading a person's main contact and related
 * contacts, filtering them, preparing a contact for editing with contact types and geographic
 * lists, saving and removing relations, updating contacts, and searching by document number.
 * Persons are built and registered with the static helpers of PersonasServicioTest, with
 * cedulaNueva giving each test its own document. relacionado builds unsaved related contacts, and
 * correos turns results into sorted email lists so checks do not depend on the order results come
 * back in. Contact types are created in company 8, apart from the contacts, which live in company
 * 1.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.enums.ContactEntityType;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.TipoContactoDTO;
import ec.com.smx.corpv2.dto.id.ClaseContactoID;
import ec.com.smx.corpv2.dto.id.DatoContactoPersonaLocalizacionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.DatoContactoPersonaLocalizacionVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Datos de contacto por el arranque del corporativo.
 */
public class DatosContactoPersonalServicioTest {

	/**
	 * Company of every contact and relation in these tests. Contact types and their classes use
	 * company 8 instead.
	 */
	private static final Integer COMPANIA = 1;

	private final IDatosContactoPersonalServicio contactos = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio();

	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/** Registra una persona con su contacto principal y devuelve su codigo. */
	private static Long personaConContacto(String cedula, String email) {
		// The main contact is attached to the person before registrar, so it is saved together
		// with the person.
		PersonaDTO persona = PersonasServicioTest.persona(cedula, "CARLOS", "VERA");
		persona.setDatoContactoPersonaLocalizacionDTO(new DatoContactoPersonaLocalizacionDTO());
		persona.getDatoContactoPersonaLocalizacionDTO().getId().setCodigoCompania(COMPANIA);
		persona.getDatoContactoPersonaLocalizacionDTO().setEmailPrincipal(email);
		persona.getDatoContactoPersonaLocalizacionDTO().setCodigoSistema("CORPV2");
		return PersonasServicioTest.registrar(persona);
	}

	/** Un contacto relacionado nuevo de la persona duena, con su persona de contacto por crear. */
	private static DatoContactoPersonaLocalizacionDTO relacionado(Long duenio, String tipo, String nombre) {
		// Each related contact gets a fresh person with a new cedula, so saving it also has to
		// create that person.
		PersonaDTO contacto = PersonasServicioTest.persona(PersonasServicioTest.cedulaNueva(), nombre, "ROJAS");
		contacto.setSegundoNombre("JOSE");
		contacto.setSegundoApellido("LARA");
		DatoContactoPersonaLocalizacionDTO dato = new DatoContactoPersonaLocalizacionDTO();
		dato.getId().setCodigoCompania(COMPANIA);
		dato.setCodigoPersona(duenio);
		dato.setCodigoTipoContacto(tipo);
		dato.setCodigoSistema("CORPV2");
		dato.setEmailPrincipal(nombre.toLowerCase() + "@correo.ec");
		dato.setPersonaDTO(contacto);
		// The same unsaved person object is used as both the contact's person and its contact
		// person.
		dato.setPersonaContactoDTO(contacto);
		dato.setUserId("PRUEBA8");
		return dato;
	}

	/** Una persona con dos contactos relacionados (COM e IMP); devuelve su codigo. */
	private Long personaConDosRelacionados() {
		Long duenio = personaConContacto(PersonasServicioTest.cedulaNueva(), "duenio@correo.ec");
		contactos.transSaveRelatedContacts(null, List.of(relacionado(duenio, "COM", "RAUL"), relacionado(duenio, "IMP", "SARA")),
				"PRUEBA8", Boolean.FALSE);
		return duenio;
	}

	private static List<String> correos(Collection<DatoContactoPersonaLocalizacionDTO> datos) {
		List<String> correos = new ArrayList<>();
		for (DatoContactoPersonaLocalizacionDTO dato : datos) {
			correos.add(dato.getEmailPrincipal());
		}
		// sort(null) uses the natural order of the strings, so the expected lists are written
		// alphabetically.
		correos.sort(null);
		return correos;
	}

	@Test
	public void leeElContactoPrincipalYLosRelacionados() {
		Long duenio = personaConDosRelacionados();

		DatoContactoPersonaLocalizacionDTO principal = contactos.findContactoPrincipal(COMPANIA, duenio, ContactEntityType.PERSON);
		assertEquals("duenio@correo.ec", principal.getEmailPrincipal());
		// A contact read as PERSON reports the entity type value PER.
		assertEquals("PER", principal.getValorTipoEntidad());
		assertEquals(List.of("raul@correo.ec", "sara@correo.ec"),
				correos(contactos.findRelatedContacs(duenio, ContactEntityType.PERSON, "CORPV2")));
		assertEquals(2, contactos.obtenerDatosPrincipalesContactosRelacionados(COMPANIA, duenio, ContactEntityType.PERSON, "CORPV2").size());
		assertEquals(2, contactos.findContRelPorCodPerOCodLoc(duenio, "ACT", "PER").size());
	}

	@Test
	public void filtraLosRelacionadosPorSistemaTipoYEntidad() {
		Long duenio = personaConDosRelacionados();

		// The system code "SIC" finds nothing, but "CORP" finds both contacts saved under CORPV2,
		// so the system filter is not an exact equality match.
		assertTrue(contactos.findRelatedContacs(duenio, ContactEntityType.PERSON, "SIC").isEmpty());
		assertEquals(2, contactos.findRelatedContacs(duenio, ContactEntityType.PERSON, "CORP").size());
		assertEquals(List.of("raul@correo.ec"),
				correos(contactos.findRelatedContacs(COMPANIA, duenio, ContactEntityType.PERSON, "CORPV2", "COM")));
		assertEquals(List.of("sara@correo.ec"),
				correos(contactos.findDataRelatedContacts(COMPANIA, duenio, ContactEntityType.PERSON, null, "IMP")));
		// A null owner, an unknown owner and an inactive-state query each give null rather than an
		// empty collection.
		assertNull(contactos.findRelatedContacs(null, ContactEntityType.PERSON, "CORPV2"));
		assertNull(contactos.findRelatedContacs(-8L, ContactEntityType.PERSON, "CORPV2"));
		assertNull(contactos.findContRelPorCodPerOCodLoc(duenio, "INA", "PER"));

		Collection<ContactoPersonaLocalizacionRelacionadoDTO> relaciones = contactos.findRelatedContacts(COMPANIA, duenio,
				ContactEntityType.PERSON, new String[] {"IMP"});
		assertEquals(1, relaciones.size());
		assertEquals("IMP", relaciones.iterator().next().getDatoContactoPersonaLocalizacionDTO().getCodigoTipoContacto());
		// This overload matches the owner against a second person and entity. With the owner on
		// both sides it returns both secuenciales, while an unknown second person gives an empty
		// collection, not null.
		Collection<Long> secuenciales = contactos.findRelatedContacts(COMPANIA, duenio, ContactEntityType.PERSON, duenio,
				ContactEntityType.PERSON, null).getCollectionSecuencialContactosRelacionados();
		assertEquals(2, secuenciales.size());
		assertTrue(contactos.findRelatedContacts(COMPANIA, duenio, ContactEntityType.PERSON, -8L, ContactEntityType.PERSON, null)
				.getCollectionSecuencialContactosRelacionados().isEmpty());
	}

	/**
	 * Every type is active and created in company 8, under the contact class given.
	 */
	private void tipoContacto(String codigo, String nombre, Integer clase) {
		TipoContactoDTO tipo = new TipoContactoDTO();
		tipo.getId().setCodigoCompania(8);
		tipo.getId().setCodigoTipoContacto(codigo);
		tipo.setNombreTipoContacto(nombre);
		tipo.setCodigoClaseContacto(clase);
		tipo.setEstado("ACT");
		dataGestor.create(tipo);
	}

	private void division(String codigo, String tipo, String padre) {
		DivisionGeoPoliticaDTO division = new DivisionGeoPoliticaDTO();
		division.getId().setCodigoDivGeoPol(codigo);
		division.setNombreDivGeoPol("DIVISION " + codigo);
		division.setTipoDivGeoPol(tipo);
		division.setCodigoDivGeoPolPadre(padre);
		division.setCodigoDivGeoPolRoot(padre == null ? null : "P8X");
		division.setEstado("ACT");
		dataGestor.create(division);
	}

	@Test
	public void preparaLaEdicionConTiposYListasGeograficas() {
		tipoContacto("A8", "ZETA", 81);
		tipoContacto("B8", "ALFA", 81);
		tipoContacto("PRI", "PRINCIPAL", 81);
		tipoContacto("C8", "OTRO", 82);
		List<String> tipos = new ArrayList<>();
		for (TipoContactoDTO tipo : contactos.findContactTypes(8, new Integer[] {81})) {
			tipos.add(tipo.getId().getCodigoTipoContacto());
		}
		// Only class 81 is asked for. The result comes back ordered by name (ALFA before ZETA),
		// and PRI is left out even though it is also class 81.
		assertEquals(List.of("B8", "A8"), tipos);
		ClaseContactoID clase = new ClaseContactoID();
		clase.setCodigoCompania(8);
		clase.setCodigoClaseContacto(82);
		assertEquals(1, contactos.findContactTypes(clase).size());
		// With a null class array, three of the four types created in company 8 come back.
		assertEquals(3, contactos.findContactTypes(8, null).size());

		// A four-level chain of country, province, canton and parish. Every level below the top
		// has P8X as its root.
		division("P8X", "PAI", null);
		division("P8X01", "PRO", "P8X");
		division("P8X0101", "CAN", "P8X01");
		division("P8X010101", "PAR", "P8X0101");
		Long duenio = personaConContacto(PersonasServicioTest.cedulaNueva(), "edita@correo.ec");
		DatoContactoPersonaLocalizacionDTO principal = contactos.findContactoPrincipal(COMPANIA, duenio, ContactEntityType.PERSON);
		principal.setCodigoProvinciaDireccionPrincipal("P8X01");
		principal.setCodigoCantonDireccionPrincipal("P8X0101");
		principal.setCodigoParroquiaDireccionPrincipal("P8X010101");
		principal.setUserId("PRUEBA8");
		// The address codes set above are persisted by this update, because the contact read back
		// below yields lists that contain them.
		contactos.transUpdateContactMail(principal);

		DatoContactoPersonaLocalizacionDTO edicion = contactos.findRelatedContactForEdit(principal.getId());
		assertEquals("edita@correo.ec", edicion.getEmailPrincipal());
		assertTrue(correosDivisiones(edicion.getLstItemPaisPrincipal()).contains("P8X"));
		// Passing TRUE fills the province, canton and parish lists of the main address, one item
		// each here. The work-address lists stay null, but the work province DTO is created.
		edicion = contactos.initializeContactForEdit(edicion, ContactEntityType.PERSON, Boolean.TRUE);
		assertEquals(List.of("P8X01"), correosDivisiones(edicion.getLstItemProvinciaPrincipal()));
		assertEquals(List.of("P8X0101"), correosDivisiones(edicion.getLstItemCantonPrincipal()));
		assertEquals(List.of("P8X010101"), correosDivisiones(edicion.getLstItemParroquiaPrincipal()));
		assertNull(edicion.getLstItemProvinciaTrabajo());
		assertNotNull(edicion.getProvinciaDireccionTrabajoDTO());

		// For a LOCATION with FALSE, only the main address's city DTO is created, and the work
		// address's city DTO stays null.
		DatoContactoPersonaLocalizacionDTO otroModo = contactos.initializeContactForEdit(new DatoContactoPersonaLocalizacionDTO(),
				ContactEntityType.LOCATION, Boolean.FALSE);
		assertNotNull(otroModo.getCiudadDireccionPrincipalDTO());
		assertNull(otroModo.getCiudadDireccionTrabajoDTO());

		DatoContactoPersonaLocalizacionID inexistente = new DatoContactoPersonaLocalizacionID();
		inexistente.setCodigoCompania(COMPANIA);
		inexistente.setSecuencialContacto(-8L);
		// An unknown secuencial does not fail. It returns a new contact with no secuencial, type
		// PRI and system CORPV2.
		DatoContactoPersonaLocalizacionDTO nuevo = contactos.findRelatedContactForEdit(inexistente);
		assertNull(nuevo.getId().getSecuencialContacto());
		assertEquals("PRI", nuevo.getCodigoTipoContacto());
		assertEquals("CORPV2", nuevo.getCodigoSistema());
	}

	/**
	 * Keeps the service's order without sorting, so the checks that use it also check order.
	 */
	private static List<String> correosDivisiones(Collection<DivisionGeoPoliticaDTO> divisiones) {
		List<String> codigos = new ArrayList<>();
		for (DivisionGeoPoliticaDTO division : divisiones) {
			codigos.add(division.getId().getCodigoDivGeoPol());
		}
		return codigos;
	}

	@Test
	public void guardaLosAnterioresYCreaSoloElNuevo() {
		Long duenio = personaConContacto(PersonasServicioTest.cedulaNueva(), "dueno3@correo.ec");
		DatoContactoPersonaLocalizacionDTO anterior = relacionado(duenio, "COM", "RAUL");
		contactos.transSaveRelatedContacts(null, List.of(anterior), "PRUEBA8", Boolean.FALSE);
		// Saving writes the generated contact person's code back into the DTO that was passed in.
		assertNotNull(anterior.getCodigoPersonaContacto());
		assertTrue(contactos.validateExistenceRelatedContact(COMPANIA, duenio, ContactEntityType.PERSON, "CORPV2", "COM", null));
		assertFalse(contactos.validateExistenceRelatedContact(COMPANIA, duenio, ContactEntityType.PERSON, "CORPV2", "IMP", null));

		// Saving the same DTO again with a new email updates it, so there are still two relations
		// and not three.
		anterior.setCodigoPersona(duenio);
		anterior.setEmailPrincipal("raul.nuevo@correo.ec");
		contactos.transSaveRelatedContacts(null, List.of(anterior, relacionado(duenio, "IMP", "SARA")), "PRUEBA8", Boolean.FALSE);

		assertEquals(2, contactos.findContRelPorCodPerOCodLoc(duenio, "ACT", "PER").size());
		assertEquals(List.of("raul.nuevo@correo.ec", "sara@correo.ec"),
				correos(contactos.findRelatedContacs(duenio, ContactEntityType.PERSON, "CORPV2")));
		// A null type matches any type, and a null owner never matches.
		assertTrue(contactos.validateExistenceRelatedContact(COMPANIA, duenio, ContactEntityType.PERSON, "CORPV2", null, null));
		assertFalse(contactos.validateExistenceRelatedContact(COMPANIA, null, ContactEntityType.PERSON, "CORPV2", "COM", null));
		DatoContactoPersonaLocalizacionDTO inactivo = relacionado(duenio, "COM", "X");
		inactivo.setEstado("INA");
		// A list holding an inactive COM contact makes the answer false, even though an active COM
		// contact is stored.
		assertFalse(contactos.validateExistenceRelatedContact(COMPANIA, duenio, ContactEntityType.PERSON, "CORPV2", "COM", List.of(inactivo)));

		// un contacto de importacion sin persona no queda con el dueno de un contacto principal
		// guardado en una llamada anterior
		Long otro = personaConContacto(PersonasServicioTest.cedulaNueva(), "otro3@correo.ec");
		DatoContactoPersonaLocalizacionDTO importacion = relacionado(duenio, "IMP", "IVAN");
		importacion.setPersonaDTO(null);
		importacion.setPersonaContactoDTO(null);
		contactos.transSaveRelatedContacts(null, List.of(importacion), "PRUEBA8", Boolean.FALSE);
		// The contact still gets a secuencial even though it has no person.
		assertNotNull(importacion.getId().getSecuencialContacto());
		assertNull(contactos.findContRelPorCodPerOCodLoc(otro, "ACT", "PER"));
	}

	@Test
	public void guardaRelacionesDirectas() {
		Long duenio = personaConDosRelacionados();
		Long otro = personaConContacto(PersonasServicioTest.cedulaNueva(), "otro@correo.ec");
		Long secuencial = contactos.findRelatedContacts(COMPANIA, duenio, ContactEntityType.PERSON, new String[] {"COM"}).iterator().next()
				.getSecuencialContacto();
		ContactoPersonaLocalizacionRelacionadoDTO relacion = new ContactoPersonaLocalizacionRelacionadoDTO();
		relacion.getId().setCodigoCompania(COMPANIA);
		// Links the existing COM contact to a second person, so that person gets one active
		// relation.
		relacion.setSecuencialContacto(secuencial);
		relacion.setCodigoPersona(otro);
		relacion.setEstado("ACT");
		contactos.transSaveRelatedContacts(List.of(relacion), "PRUEBA8");
		assertEquals(1, contactos.findContRelPorCodPerOCodLoc(otro, "ACT", "PER").size());

		// No company is set, and the INA state still removes the link for that person without
		// touching the owner's two relations.
		ContactoPersonaLocalizacionRelacionadoDTO baja = new ContactoPersonaLocalizacionRelacionadoDTO();
		baja.setSecuencialContacto(secuencial);
		baja.setCodigoPersona(otro);
		baja.setEstado("INA");
		contactos.transSaveRelatedContacts(List.of(baja), "PRUEBA8");
		assertNull(contactos.findContRelPorCodPerOCodLoc(otro, "ACT", "PER"));
		assertEquals(2, contactos.findContRelPorCodPerOCodLoc(duenio, "ACT", "PER").size());
		try {
			// A relation with neither a person nor a location is rejected with
			// CorporativoException.
			contactos.transSaveRelatedContacts(List.of(new ContactoPersonaLocalizacionRelacionadoDTO()), "PRUEBA8");
			fail("Relacion sin persona ni localizacion");
		} catch (CorporativoException e) {
			assertNotNull(e.getMessage());
		}
	}

	@Test
	public void actualizaElContactoRelacionadoYSuCorreo() {
		Long duenio = personaConDosRelacionados();
		DatoContactoPersonaLocalizacionDTO sinSecuencial = new DatoContactoPersonaLocalizacionDTO();
		sinSecuencial.setEmailPrincipal("nadie@correo.ec");
		// Without a secuencial the update does nothing, and no modifying user is recorded.
		contactos.transUpdateContactMail(sinSecuencial);
		assertNull(sinSecuencial.getUsuarioModificacion());

		DatoContactoPersonaLocalizacionDTO principal = contactos.findContactoPrincipal(COMPANIA, duenio, ContactEntityType.PERSON);
		principal.setEmailPrincipal("cambiado@correo.ec");
		principal.setUserId("PRUEBA8");
		contactos.transUpdateContactMail(principal);
		assertEquals("cambiado@correo.ec", contactos.findContactoPrincipal(COMPANIA, duenio, ContactEntityType.PERSON).getEmailPrincipal());

		DatoContactoPersonaLocalizacionDTO sara = contactos.findRelatedContacs(COMPANIA, duenio, ContactEntityType.PERSON, "CORPV2", "IMP")
				.iterator().next();
		sara.setEstado("INA");
		// The VO carries the audit user. Inactivating SARA leaves only RAUL in both lookups.
		DatoContactoPersonaLocalizacionVO baja = new DatoContactoPersonaLocalizacionVO(sara);
		baja.setIdUserAudit("PRUEBA8");
		contactos.transUpdateRelatedContact(baja);
		assertEquals(List.of("raul@correo.ec"), correos(contactos.findRelatedContacs(duenio, ContactEntityType.PERSON, "CORPV2")));
		assertEquals(1, contactos.findContRelPorCodPerOCodLoc(duenio, "ACT", "PER").size());

		// Giving the contact a location code while it also has a person makes the update fail.
		sara.setCodigoLocalizacion(8L);
		try {
			contactos.transUpdateRelatedContact(new DatoContactoPersonaLocalizacionVO(sara));
			fail("Contacto con persona y localizacion");
		} catch (CorporativoException e) {
			assertNotNull(e.getMessage());
		}
	}

	@Test
	public void buscaContactosPorDocumento() {
		String cedula = PersonasServicioTest.cedulaNueva();
		Long duenio = personaConContacto(cedula, "documento@correo.ec");

		// A null company still finds the contact by its document.
		assertEquals(List.of("documento@correo.ec"), correos(contactos.obtenerDatoContactoPorNumeroDocumento(null, "PRI", cedula)));
		// Changes the tenth digit, '9' becoming '0' and any other digit going up by one (for
		// example 4 becomes 5), and the service answers null for it.
		String invalida = cedula.substring(0, 9) + (cedula.charAt(9) == '9' ? '0' : (char) (cedula.charAt(9) + 1));
		assertNull(contactos.obtenerDatoContactoPorNumeroDocumento(COMPANIA, "PRI", invalida));
		// Adding 000 to the cedula gives null, while the other 13-digit number and the X-prefixed
		// value give empty collections.
		assertNull(contactos.obtenerDatoContactoPorNumeroDocumento(COMPANIA, "PRI", cedula + "000"));
		assertTrue(contactos.obtenerDatoContactoPorNumeroDocumento(COMPANIA, "PRI", "1790016919001").isEmpty());
		assertTrue(contactos.obtenerDatoContactoPorNumeroDocumento(COMPANIA, "PRI", "X" + cedula).isEmpty());
		try {
			// An empty contact type is refused with CorporativoException.
			contactos.obtenerDatoContactoPorNumeroDocumento(COMPANIA, "", cedula);
			fail("Sin tipo de contacto");
		} catch (CorporativoException e) {
			assertNotNull(e.getMessage());
		}
		assertEquals("documento@correo.ec", contactos.findContPorCodPerOCodLoc(duenio, "PER", "PRI", "ACT").getEmailPrincipal());
		// Asking for INA returns null for the owner's active main contact.
		assertNull(contactos.findContPorCodPerOCodLoc(duenio, "PER", "PRI", "INA"));
	}
}
